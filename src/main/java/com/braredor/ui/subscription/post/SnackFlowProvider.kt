/*
 * Builds SnackSettlement's SnackInput from six flows: four from the recap view model's snack
 * settlement, card events from the credit card state, and the button event stream. Values are
 * captured at construction, so later view model changes are not picked up.
 */
package com.braredor.ui.subscription.post

import com.braredor.feature.payment.subscription.post.page.settle.button.SettleButtonEventUI
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardContract.CreditCardState
import com.braredor.kmm.feature.payment.subscription.post.page.settle.snack.SnackSettlement
import kotlinx.coroutines.flow.Flow

class SnackFlowProvider internal constructor(creditCardState: CreditCardState,
                                 fragment: SubscriptionPostSettleFragment,
                                 buttonEventUi: SettleButtonEventUI)
    : SnackSettlement.SnackInput {
    override val receipts: Flow<Any?> = fragment.recapViewModel.snackSettlement.receipts
    override val labels: Flow<Any?> = fragment.recapViewModel.snackSettlement.labels
    override val statusEvents: Flow<Any?> = fragment.recapViewModel.snackSettlement.statusEvents
    override val itemStatuses: Flow<Any?> = fragment.recapViewModel.snackSettlement.itemStatuses
    override val events: Flow<Any?> = creditCardState.events
    /**
     * Messages are the subscription payment button events, the same source ButtonFlowProvider
     * reads.
     */
    override val messages: Flow<Any?> = buttonEventUi.subscriptionPaymentButtonEventUI
}
