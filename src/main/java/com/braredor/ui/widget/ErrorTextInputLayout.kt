/*
 * Adds a custom error drawable state to TextInputLayout so state-list resources can react while an
 * error is set. setError and setErrorEnabled update a flag and refresh the drawable state, and
 * onCreateDrawableState merges that state in.
 */
package com.braredor.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import res.ColorRes

open class ErrorTextInputLayout(context: Context, attrs: AttributeSet) : TextInputLayout(context, attrs) {
  private var hasError: Boolean = false

  override fun onCreateDrawableState(extraSpace: Int): IntArray {
    // One extra slot is reserved because ERROR_STATE_SET holds exactly one state that may be
    // merged below.
    val drawableState = super.onCreateDrawableState(extraSpace + 1)
    if (hasError) {
      mergeDrawableStates(drawableState, ERROR_STATE_SET)
    }
    return drawableState
  }

  override fun setError(error: CharSequence?) {
    // Null and empty text both count as no error, so setError("") clears the flag.
    hasError = !error.isNullOrEmpty()
    refreshDrawableState()
    super.setError(error)
  }

  override fun setErrorEnabled(enabled: Boolean) {
    hasError = enabled
    refreshDrawableState()
    super.setErrorEnabled(enabled)
  }

  companion object {
    private val ERROR_STATE_SET = intArrayOf(ColorRes.state_error)
  }
}
