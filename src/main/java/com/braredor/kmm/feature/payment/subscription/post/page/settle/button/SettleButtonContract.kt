package com.braredor.kmm.feature.payment.subscription.post.page.settle.button

import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardContract
import app.model.Plan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * The settle button as the settle page builds it: the card form's state, the card-add clicks and the
 * selected plan; the host hands on the payment intent, discount and request statuses.
 */
interface SettleButtonContract {
    interface Input : SettleButtonDeps.SettleButtonInput {
        val creditCardState: CreditCardContract.CreditCardState
        val clickFlow: Flow<Any>
        val planFlow: Flow<Plan>

        override fun plan() = planFlow
        override fun cardState() = creditCardState.cardState
        override fun events() = clickFlow
        // The form's card params, and those of each card-add click.
        override fun cardConfig() = creditCardState.cardList.map { it as? CardConfig.ConfigValue }
        override fun savedCardConfig() = clickFlow.map { it as? CardConfig.ConfigValue }
    }

    /** The button's output, with the two buttons' UIs. */
    interface ViewState : SettleButtonDeps.SettleButtonOutput {
        val uiFlow: Flow<SubscriptionPostPageSettleButtonUI>
    }
}

/** The button's flows in the given scope; the proxy posts the subscription params it gives. */
internal fun viewStateOf(
    output: SettleButtonDeps.SettleButtonOutput,
): SettleButtonContract.ViewState = object : SettleButtonContract.ViewState, SettleButtonDeps.SettleButtonOutput by output {
    override val uiFlow = output.buttonUi().filterIsInstance<SubscriptionPostPageSettleButtonUI>()
}
