/*
 * A card payment factory whose wording factory is a single CurrencyAmountFormatter, built once
 * from the context. Every getWordingFactory call returns that same instance.
 */
package currency

import android.content.Context
import payment.ui.CardPaymentFactory
import payment.ui.PaymentPostSettleCardPaymentButtonDataFactory

class CurrencyFormatterFactory(context: Context) : CardPaymentFactory() {

    // region Variable
    private val amountFormatter: CurrencyAmountFormatter

    // endregion

    // region Init
    init {
        amountFormatter = CurrencyAmountFormatter(context)
    }

    // endregion

    // region Implementation
    override fun getWordingFactory(): PaymentPostSettleCardPaymentButtonDataFactory = amountFormatter

    // endregion
}
