package com.braredor.ui.util

import android.app.Activity
import android.widget.Toast
import androidx.annotation.StringRes

/** A screen the current user can't use: tells why and closes it. */
fun showError(activity: Activity, @StringRes message: Int) {
    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    activity.finish()
}
