package com.braredor.ui.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard.
 */
object ActivityHelper {
    /** Hides the keyboard from the focused view, or from the window when nothing has focus. */
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        hideKeyboardFor(view)
    }

    fun hideKeyboardFor(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Focuses view and opens the keyboard for it. */
    fun showKeyboard(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** A dialog drawn over the activity closes the keyboard it would otherwise sit under. */
    fun onDialogShown(activity: Activity) = hideKeyboard(activity)

    /** The keyboard does not stay open over a paused activity. */
    fun onActivityPaused(activity: Activity) = hideKeyboard(activity)
}

fun hideKeyboard(activity: Activity) = ActivityHelper.hideKeyboard(activity)
