/*
 * Combines the settle button's visual state with the card config params into one parcelable UI
 * object. Subclasses supply the SubscribeDataUIFactory that computes the visual state, and build
 * filters out a missing card mode or missing params before delegating to createCardAddUI.
 */
package app.subscription.settle

import com.braredor.kmm.data.config.CardConfig.ConfigValue
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardContract.CardState
import app.model.PaymentIntent

abstract class CardAddUIFactory {

    abstract val dataUIFactory: SubscribeDataUIFactory
    /**
     * Requires a non-null mode and params; the payment, loading and success flags go straight to
     * the data factory, and the params are stored unchanged.
     */
    fun createCardAddUI(
            subscribePayment:PaymentIntent?,
            modeUI: CardState,
            settleButtonLoading: Boolean,
            settleButtonSucceed: Boolean,
            postPutCreditCardParams:ConfigValue
    ):SubscriptionPostPageSettleButtonCardAddUI{
        return SubscriptionPostPageSettleButtonCardAddUI(
                dataUI = dataUIFactory.createDataUI(
                        payment = subscribePayment,
                        modeUI = modeUI,
                        settleButtonLoading = settleButtonLoading,
                        settleButtonSucceed = settleButtonSucceed
                ),
                creditCardEventParamsUI = postPutCreditCardParams
        )
    }

    /** The settle button of a known card mode with its card params; none while either is missing. */
    fun build(
            subscribePayment: PaymentIntent?,
            modeUI: CardState?,
            settleButtonLoading: Boolean,
            settleButtonSucceed: Boolean,
            postPutCreditCardParams: ConfigValue?
    ): SubscriptionPostPageSettleButtonCardAddUI? {
        // Smart casts make both values non-null for the call below.
        if (modeUI == null || postPutCreditCardParams == null) return null
        return createCardAddUI(subscribePayment, modeUI, settleButtonLoading, settleButtonSucceed, postPutCreditCardParams)
    }
}
