package app.account

import app.model.CreditCard
import app.util.extensions.formatMaskedCard

/**
 * The card number text of a saved card: masked to its last four digits, or those digits alone.
 */
object CardFormatter {
    fun format(creditCard: CreditCard, maskDigits: Boolean): String =
        if (maskDigits) creditCard.formatMaskedCard() else creditCard.lastFourDigits.orEmpty()
}
