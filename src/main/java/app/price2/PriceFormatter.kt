/*
 * Turns a payment state into a price Theory. Subclasses supply the text through buildWording,
 * while formatPrice fills in defaults for missing state and derives visibility from that text.
 */
package app.price2

import app.locale.Locale2
import app.locale.SeedProvider
import app.payment.PaymentPostSettleProxyState
import com.braredor.kmm.ui.visibilityOf

abstract class PriceFormatter {
    data class Wording(
        val priceTheoryText: String,
    )

    abstract fun buildWording(
        price: Int?,
        currency: String,
        locale: Locale2,
        priceUnit: String?,
    ): Wording

    fun formatPrice(state: PaymentPostSettleProxyState?): Theory {
        // If the state is null or has no currency, this falls back to EUR, and the locale falls
        // back to SeedProvider's default.
        val currency = state?.sybebexCurrency ?: "EUR"
        val locale = state?.locale ?: SeedProvider.getDefaultLocale()
        val wording =
            buildWording(
                state?.sybebexPrice,
                currency,
                locale,
                state?.sybebexPriceUnit,
            )
        val priceText = wording.priceTheoryText
        // Visible only when the wording has some non-whitespace text.
        val priceVisibility = priceText.isNotBlank()
        return Theory(
            text = priceText,
            visibility = visibilityOf(priceVisibility),
        )
    }
}
