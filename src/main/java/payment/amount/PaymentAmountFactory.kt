/*
 * Builds the amount field model for the post-settle payment screen. createAmountData takes the
 * currency and locale from the state, falling back to EUR and SeedProvider's default locale when
 * the state is null. It then asks the subclass for the price wording, the currency symbol and the
 * formatted price.
 */
package payment.amount

import app.locale.Locale2
import app.locale.SeedProvider
import app.payment.PaymentPostSettleProxyState

abstract class PaymentAmountFactory {

    data class Wording(val priceFormattedText: String)

    abstract fun formatPrice(
        price: Int?,
        currency: String,
        locale: Locale2
    ): String

    abstract fun formatSymbol(
        currency: String
    ): String

    abstract fun createPriceWording(
        price: Int?,
        currency: String,
        locale: Locale2
    ): Wording

    fun createAmountData(
        state: PaymentPostSettleProxyState?,
        price: Int?
    ): PaymentPostSettleAmountDataUI {
        val currency = state?.sybebexCurrency ?: "EUR"
        val locale = state?.locale ?: SeedProvider.getDefaultLocale()
        val wording = createPriceWording(
            price = price,
            currency = currency,
            locale = locale
        )
        // Example: a formatted price "12,00 €" starts with '1' and the symbol "€" starts with '€',
        // so they differ and the symbol goes on the right.
        val symbol = formatSymbol(state?.sybebexCurrency ?: "EUR")
        val inputText = wording.priceFormattedText
        // Editing is blocked only once a non-null state reports the payment as settled, so a null
        // state leaves every control clickable.
        val isClickable = !(state != null && state.isPaymentSettled)
        // The symbol sits on the right when the formatted price does not start with it
        val isSymbolPositionRight =
            formatPrice(price = price, currency = currency, locale = locale).trim().firstOrNull() != symbol.firstOrNull()
        // isEnabled and the less and add flags all copy isClickable.
        return PaymentPostSettleAmountDataUI(
            inputText = inputText,
            symbolText = symbol,
            isClickable = isClickable,
            isSymbolRight = isSymbolPositionRight,
            isEnabled = isClickable,
            isLessClickable = isClickable,
            isAddClickable = isClickable,
            locale = locale,
            currency = currency
        )
    }
}
