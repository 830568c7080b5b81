package app.payment.settle2

import app.payment.PaymentPostSettleProxyState
import com.braredor.kmm.data.config.RepositoryConfigDefaults

/**
 * Builds the settle screen's content (info, status, icon) with its mapper, paired with the
 * payment intent request the content asks for.
 */
abstract class SourceResultFactory {
    abstract fun getSource(): PaymentPostSettleContentMapper

    fun createContent(
        proxyState: PaymentPostSettleProxyState?,
        eventParams: RepositoryConfigDefaults.PostPaymentIntentSybebexParams?
    ): PaymentPostSettleContentUI = PaymentPostSettleContentUI(
        getSource().toPaymentPostSettleContentUI(proxyState),
        eventParams
    )
}
