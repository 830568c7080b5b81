package com.braredor.ui.util

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

fun Activity.hideKeyboard() = ActivityHelper.hideKeyboard(this)

fun View.hideKeyboard() = ActivityHelper.hideKeyboardFor(this)

/** Does nothing while the fragment is not attached to an activity. */
fun Fragment.hideKeyboard() {
    activity?.let { ActivityHelper.hideKeyboard(it) }
}
