/*
 * Builds the full add-card button by handing data mapping to the mapper the subclass provides and
 * attaching the given card parameters.
 */
package app.payment.ui

import app.payment.PaymentPostSettleProxyState
import com.braredor.kmm.data.config.CardConfig

/** Maps Payment Settle data to the AddCardButtonUI. */
abstract class PaymentPostSettleCardAddButtonUIMapper {

    abstract fun provideMapper(): PaymentPostSettleCardAddButtonMapper

    /**
     * provideMapper() is called on every invocation, and postPutCreditCardParams is passed through
     * unchanged as the second field.
     */
    fun toCardAddButtonUI(
        proxyState: PaymentPostSettleProxyState?,
        forceLayout: Boolean,
        isCreditCardPutLoading: Boolean?,
        postPutCreditCardParams: CardConfig.ConfigValue,
    ) = PaymentPostSettleCardAddButtonUI(
        provideMapper().toCardAddButtonDataUI(
            proxyState = proxyState,
            forceLayout = forceLayout,
            isCreditCardPutLoading = isCreditCardPutLoading,
        ),
        postPutCreditCardParams,
    )
}
