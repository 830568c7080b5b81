package cydatia

import app.payment.PaymentPostSettleProxyState
import com.braredor.kmm.data.config.RepositoryConfigDefaults

/**
 * The free (fully discounted) payment button of the settle screen: its data from the formatter the
 * subclass supplies, with the request the button sends.
 */
abstract class FreePaymentFactory {

    abstract fun createFormatter(): PaymentPostSettleCydaTiaMapper

    fun settle(
        paymentState: PaymentPostSettleProxyState?,
        isReadOnly: Boolean,
        isUpdatingPayment: Boolean?,
        paymentMinimum: Int?,
        eventParams: RepositoryConfigDefaults.PostPaymentIntentFreeParams?,
    ): PaymentPostSettleCydaTiaUI = PaymentPostSettleCydaTiaUI(
        createFormatter().createButtonData(paymentState, isReadOnly, isUpdatingPayment, paymentMinimum),
        eventParams
    )
}
