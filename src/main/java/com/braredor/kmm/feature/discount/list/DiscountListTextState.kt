/*
 * Holds the text states of the discount list; the error variant's content text becomes the
 * PageLabel label that message returns.
 */
package com.braredor.kmm.feature.discount.list

import com.braredor.kmm.ui.PageLabel

sealed class DiscountListTextState : PageLabel() {
    /** The snack's text. */
    val message: String get() = label

    class DiscountListTextError(val contentText: String) : DiscountListTextState() {

        /**
         * message, defined in the parent, reads this label, so it always equals contentText.
         */
        override val label: String get() = contentText

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiscountListTextError) return false

            if (contentText != other.contentText) return false

            return true
        }

        override fun hashCode(): Int {
            return contentText.hashCode()
        }

        override fun toString(): String {
            return "Error(contentText=$contentText)"
        }
    }
}
