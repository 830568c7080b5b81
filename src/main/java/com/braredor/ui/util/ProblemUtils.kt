package com.braredor.ui.util

import android.app.Activity
import androidx.annotation.StringRes

/** A screen the current user can't open (no role, logged out...): the reason is shown and the screen closes. */
object ProblemUtils {
    fun handleUserDataProblem(activity: Activity, @StringRes messageRes: Int) = showError(activity, messageRes)
}
