/*
 * Wraps snackbar text as a PageLabel, exposing the text as label. Equality, hashing and toString
 * depend only on that text.
 */
package ui.snack

import com.braredor.kmm.ui.PageLabel

class CreditCardGenerationSnackData(
    private val contentText: String,
) : PageLabel() {
    override val label = contentText

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditCardGenerationSnackData) return false

        if (contentText != other.contentText) return false

        return true
    }

    override fun hashCode(): Int {
        return contentText.hashCode()
    }

    override fun toString(): String {
        return "CreditCardGenerationSnackDataUI(contentText=$contentText)"
    }
}
