/*
 * Holds the discount code field's hint, entered text and add button state. The data class still
 * generates equals and hashCode over all three fields.
 */
package com.braredor.kmm.feature.discount.list

import com.braredor.kmm.ui.ButtonState

data class DiscountSendCode(val hintText: String, val discountText: String, val addButton: ButtonState) {

    override fun toString(): String {
        return "SendCode(hintText=$hintText, discountText=$discountText, addButton=$addButton)"
    }
}
