package com.braredor.ui.util

import android.app.Activity
import android.widget.Toast
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout

/** A screen the current user can't use: tells why and closes it. */
@JvmName("showErrorOf")
fun showError(activity: Activity, @StringRes message: Int) {
    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    activity.finish()
}

/** The same, called from the activity itself. */
fun Activity.showError(@StringRes message: Int) = showError(this, message)

/** Shows the message as the input field's error. */
fun showError(layout: TextInputLayout, @StringRes message: Int) {
    layout.error = layout.context.getString(message)
}
