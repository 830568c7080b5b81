package com.braredor.kmm.feature.payment.subscription.post.page.settle.snack

import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardContract
import com.braredor.kmm.ui.SnackUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import model.Discount

/**
 * The settle page's snacks as its fragment builds them: the card form's state, the subscribe clicks
 * and the discount; the host hands on the payment intent, its statuses and errors.
 */
interface SettleSnackContract {
    interface Input : SnackSettlement.SnackInput {
        val creditCardState: CreditCardContract.CreditCardState
        val confirmFlow: Flow<Any>
        val discountFlow: Flow<Discount?>

        // Each subscribe click carries the params it posts; one without a plan shows the empty-plan snack.
        override val messages: Flow<RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams>
            get() = confirmFlow.filterIsInstance()
        override val events: Flow<String> get() = emptyFlow()
    }

    class State(val snackFlow: Flow<SnackUI>)
}
