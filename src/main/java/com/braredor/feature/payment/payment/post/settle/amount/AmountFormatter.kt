/*
 * Adapts the PaymentAmountFactory hooks to shared util helpers: prices go straight to
 * formatCurrency, the symbol is looked up from the currency resolved by its code, and the wording
 * holds only the comma-grouped number.
 */
package com.braredor.feature.payment.payment.post.settle.amount

import payment.amount.PaymentAmountFactory
import com.braredor.util.formatAmountWithCommas
import com.braredor.util.formatCurrency
import com.braredor.util.getCurrencyByCode
import com.braredor.util.getCurrencySymbol
import app.locale.Locale2

class AmountFormatter : PaymentAmountFactory() {

    override fun formatPrice(integer: Int?, currency: String, locale: Locale2): String {
        return formatCurrency(integer, currency, locale)
    }

    override fun formatSymbol(currency: String): String {
        // A null symbol becomes an empty string, so callers always receive a String.
        return getCurrencySymbol(getCurrencyByCode(currency)).orEmpty()
    }

    override fun createPriceWording(integer: Int?, currency: String, locale: Locale2): PaymentAmountFactory.Wording {
        // A null amount gives empty wording text rather than a formatted zero.
        val amountWithCurrency = integer?.formatAmountWithCommas().orEmpty()
        return PaymentAmountFactory.Wording(
            priceFormattedText = amountWithCurrency
        )
    }
}
