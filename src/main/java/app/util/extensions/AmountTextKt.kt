/*
 * Formats charge amounts and masked card numbers for display, appending the record's id in
 * parentheses when AppLocale reports a debug build.
 */
package app.util.extensions

import app.model.Charge
import app.model.CreditCard
import com.braredor.util.AppLocale
import com.braredor.util.formatPriceForTask

fun Charge.formatAmount(): String {
    val price = this.amount ?: 0
    return if (AppLocale.isDebug()) {
        "${formatPriceForTask(this, price)} (${this.id})"
    } else {
        formatPriceForTask(this, price)
    }
}

fun Charge.formatRemainingAmount(): String {
    // Adds amount and fee, subtracts the discount, takes each null as 0 and floors the result at
    // 0: amount 1000, fee 50 and discount 2000 give 0.
    val price = Math.max((amount ?: 0) + (fee ?: 0) - (discountAmount ?: 0), 0)
    return if (AppLocale.isDebug()) {
        "${formatPriceForTask(this, price)} (${this.id})"
    } else {
        formatPriceForTask(this, price)
    }
}

fun CreditCard.formatMaskedCard(): String =
    if (AppLocale.isDebug()) {
        "•••• ${this.lastFourDigits} (${this.id})"
    } else {
        "•••• ${this.lastFourDigits}"
    }

fun formatMaskedCardNumber(lastFourDigits: String, id: Int?): String =
    if (AppLocale.isDebug()) {
        "•••• $lastFourDigits ($id)"
    } else {
        "•••• $lastFourDigits"
    }
