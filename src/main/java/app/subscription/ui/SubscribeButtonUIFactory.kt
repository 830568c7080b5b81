/*
 * Builds the full subscribe button model by delegating display data to the subclass's data factory
 * and attaching the event config unchanged.
 */
package app.subscription.ui

import app.model.PaymentIntent
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardContract

abstract class SubscribeButtonUIFactory {

    abstract val factory: SubscribeButtonDataFactory

    fun build(
        paymentIntent: PaymentIntent?,
        modeUI: CreditCardContract.CardState,
        isLoading: Boolean,
        isAlreadySettle: Boolean,
        eventConfig: RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams?
    ): SubscriptionPostPageSettleButtonSubscribeUI {
        // factory is read on every call, so a subclass may return a different data factory each
        // time.
        return SubscriptionPostPageSettleButtonSubscribeUI(
            dataUI = factory.build(paymentIntent, modeUI, isLoading, isAlreadySettle),
            eventParamsUI = eventConfig
        )
    }
}
