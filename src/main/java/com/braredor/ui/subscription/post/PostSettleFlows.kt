/*
 * Adapts the settle screen's inputs to the credit card contract by resolving every flow once at
 * construction and returning those stored flows from each override. The sources are the card
 * detail flows, the card number events, the fragment's view model card form and the settle button.
 * Construction calls requireActivity, so the fragment must already be attached or it throws
 * IllegalStateException.
 */
package com.braredor.ui.subscription.post

import androidx.appcompat.app.AppCompatActivity
import card.CardDetailsFlows
import com.braredor.feature.payment.common.creditcard.number.CardNumberEventsUI
import com.braredor.feature.payment.subscription.post.page.settle.button.SettleButtonEventUI
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardContract
import com.braredor.ui.util.fragmentResultFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

/** Supplies the credit card form inputs of [SubscriptionPostSettleFragment]. */
internal class PostSettleFlows(
    cardDetails: CardDetailsFlows,
    cardNumberEvents: CardNumberEventsUI,
    fragment: SubscriptionPostSettleFragment,
    settleButtonEvents: SettleButtonEventUI,
) : CreditCardContract {
    private val cardDetailsFlow = cardDetails.details()
    private val cardValidityFlow = cardDetails.validity()
    private val numberChangesFlow = cardNumberEvents.numberChanges()
    private val expiryChangesFlow = cardNumberEvents.expiryChanges()
    private val securityCodeChangesFlow = cardNumberEvents.securityCodeChanges()
    private val doneActionsFlow = cardNumberEvents.doneActions()
    private val cardsFlow = fragment.viewModel.creditCardForm.cards()
    private val userFlow = fragment.viewModel.creditCardForm.user
    private val loadingFlow = fragment.viewModel.creditCardForm.loading()
    /**
     * merge emits errors from both sources as they arrive, in no fixed order between them, and
     * completes only when both sources have completed.
     */
    private val errorsFlow = merge(
        fragment.viewModel.creditCardForm.cardErrors(),
        fragment.viewModel.creditCardForm.paymentErrors(),
    )

    // Fires once the user confirms the credit card modification dialog.
    private val modifyConfirmationsFlow = PostSettleCollectFlow(
        (fragment.requireActivity() as AppCompatActivity).fragmentResultFlow("credit_card_modify_confirm"),
    )
    /**
     * Emits a single false and then completes, so collectors of editable() never see true.
     */
    private val editableFlow = flowOf(false)
    private val settleClicksFlow = settleButtonEvents.clicks()

    override fun loading() = loadingFlow

    override fun expiryChanges() = expiryChangesFlow

    override fun cards() = cardsFlow

    override fun cardDetails() = cardDetailsFlow

    override fun doneActions() = doneActionsFlow

    override fun settleClicks() = settleClicksFlow

    override fun modifyConfirmations() = modifyConfirmationsFlow

    override fun user() = userFlow

    override fun securityCodeChanges() = securityCodeChangesFlow

    override fun editable() = editableFlow

    /**
     * Subscribers get card and payment errors from one stream, with no marker of which source
     * produced each.
     */
    override fun errors() = errorsFlow

    override fun numberChanges() = numberChangesFlow

    override fun cardValidity() = cardValidityFlow
}
