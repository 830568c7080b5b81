package com.braredor.ui.dialog

import com.google.android.material.textfield.TextInputLayout
import com.braredor.payment.R

/** The discounts dialog reads list emptiness as a property. */
val <T> List<T>.isNotEmpty: Boolean get() = isNotEmpty()

/** Clears the promo code field's error. */
fun DiscountsDialog.clearErrors() {
    view?.findViewById<TextInputLayout>(R.id.layout_input)?.let {
        it.error = null
        it.isErrorEnabled = false
    }
}
