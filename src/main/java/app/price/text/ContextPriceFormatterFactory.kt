/*
 * Gives FreePaymentFactory a context-based price formatter.
 */
package app.price.text

import android.content.Context
import cydatia.FreePaymentFactory
import cydatia.PaymentPostSettleCydaTiaMapper

class ContextPriceFormatterFactory(
    context: Context
) : FreePaymentFactory() {

    /**
     * This is built once per factory, so every createFormatter call returns this same instance.
     */
    private val formatter: PaymentPostSettleCydaTiaMapper = ContextPriceFormatter(
        context = context
    )

    override fun createFormatter(): PaymentPostSettleCydaTiaMapper = formatter
}
