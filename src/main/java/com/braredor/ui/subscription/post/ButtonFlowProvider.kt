/*
 * Implements SettleButtonSettlement's ButtonInput by gathering twelve flows from four sources: the
 * fragment's recap view model snack settlement, its button view model settlement, the credit card
 * state and the button event UI. Each property is evaluated once when the object is built, so the
 * fragment's view models must be reachable then, and a later replacement of them is not seen here.
 */
package com.braredor.ui.subscription.post

import com.braredor.feature.payment.subscription.post.page.settle.button.SettleButtonEventUI
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardContract.CreditCardState
import com.braredor.kmm.feature.payment.subscription.post.page.settle.button.SettleButtonSettlement
import kotlinx.coroutines.flow.Flow

class ButtonFlowProvider internal constructor(creditCardState: CreditCardState,
                                  buttonEventUi: SettleButtonEventUI,
                                  fragment: SubscriptionPostSettleFragment)
    : SettleButtonSettlement.ButtonInput {
    /**
     * Button input reuses the recap view model's snack settlement streams rather than separate
     * ones.
     */
    override val receipts: Flow<Any?> = fragment.recapViewModel.snackSettlement.receipts
    override val labels: Flow<Any?> = fragment.recapViewModel.snackSettlement.labels
    override val statusEvents: Flow<Any?> = fragment.recapViewModel.snackSettlement.statusEvents
    override val paymentMethods: Flow<Any?> = fragment.buttonViewModel.buttonSettlement.paymentMethods
    override val cardNumbers: Flow<Any?> = fragment.buttonViewModel.buttonSettlement.cardNumbers
    override val amounts: Flow<Any?> = fragment.recapViewModel.snackSettlement.amounts
    override val planOptions: Flow<Any?> = fragment.buttonViewModel.buttonSettlement.planOptions
    /**
     * Card status comes straight from the passed credit card state, not from a view model.
     */
    override val cardStatus: Flow<Any?> = creditCardState.cardStatus
    override val subscriptionPaymentButtonEventUI: Flow<Any?> = buttonEventUi.subscriptionPaymentButtonEventUI
    override val statusMessages: Flow<Any?> = fragment.recapViewModel.snackSettlement.statusMessages
    override val subscriptionStates: Flow<Any?> = fragment.buttonViewModel.buttonSettlement.subscriptionStates
    override val creditCardButtonEventUI: Flow<Any?> = buttonEventUi.creditCardButtonEventUI
}
