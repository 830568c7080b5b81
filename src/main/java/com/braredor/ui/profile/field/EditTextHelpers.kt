/*
 * Helpers for locking a text box: one fills it with a fixed value, adds a lock drawable and
 * disables it with its layout; the extension puts one drawable on a chosen side and keeps the
 * other three.
 */
package com.braredor.ui.profile.field

import android.os.Build
import android.view.View
import android.widget.EditText
import androidx.core.graphics.drawable.DrawableCompat
import com.braredor.ui.util.applyCompoundTintCompat
import com.braredor.ui.util.getDrawableCompat
import com.google.android.material.textfield.TextInputLayout
import appres.DrawableRes

fun disableField(
    editText: EditText?,
    layout: TextInputLayout?,
    value: String?
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) editText?.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    // The text is set before the box is disabled, and the lock goes on the right, the default
    // position.
    editText?.setText(value)
    editText?.setCompoundDrawable(DrawableRes.LOCKER)
    layout?.isEnabled = false
    editText?.isEnabled = false
}

// position: 0 = left, 1 = top, 2 = right, 3 = bottom
fun EditText.setCompoundDrawable(resId: Int, position: Int = 2) {
    applyCompoundTintCompat()
    // If the drawable is missing, the function returns here after the first tint call, with no
    // side changed.
    val drawable = context.getDrawableCompat(resId) ?: return
    val wrapped = DrawableCompat.wrap(drawable)
    // Snapshot of the four current drawables, taken before one is replaced; a position outside 0
    // to 3 matches no branch.
    val compoundDrawables = compoundDrawables

    when (position) {
        0 -> setCompoundDrawablesWithIntrinsicBounds(
            wrapped,
            compoundDrawables.getOrNull(1),
            compoundDrawables.getOrNull(2),
            compoundDrawables.getOrNull(3)
        )
        1 -> setCompoundDrawablesWithIntrinsicBounds(
            compoundDrawables.getOrNull(0),
            wrapped,
            compoundDrawables.getOrNull(2),
            compoundDrawables.getOrNull(3)
        )
        2 -> setCompoundDrawablesWithIntrinsicBounds(
            compoundDrawables.getOrNull(0),
            compoundDrawables.getOrNull(1),
            wrapped,
            compoundDrawables.getOrNull(3)
        )
        3 -> setCompoundDrawablesWithIntrinsicBounds(
            compoundDrawables.getOrNull(0),
            compoundDrawables.getOrNull(1),
            compoundDrawables.getOrNull(2),
            wrapped
        )
    }

    applyCompoundTintCompat()
}
