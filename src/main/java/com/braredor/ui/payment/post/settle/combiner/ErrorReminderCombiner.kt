/*
 * Turns settle input into a stream of reminder data: unit events and status changes become a show
 * or hide flag, and each flag is paired with the latest state and mapped through the reminder
 * mapper.
 */
package com.braredor.ui.payment.post.settle.combiner

import com.braredor.feature.payment.payment.post.settle.SettleViewModel.SettleInput
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.util.withLatestFrom
import com.braredor.ui.payment.post.settle.PostSettleCardActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import app.payment.reminder.PaymentReminderMapper

internal class ErrorReminderCombiner(
    private val errorReminderFactory: PaymentReminderMapper
) : PostSettleCardActions {

    fun combine(
        input: SettleInput
    ): Flow<ReminderData> {
        // Emits false only when postPaymentIntentStatus changes to SUCCESS; later states that stay
        // SUCCESS are skipped by the distinct check.
        val postPaymentError = input.states
            .distinctUntilChangedBy { it.postPaymentIntentStatus }
            .filter { it.postPaymentIntentStatus == UIStatus.SUCCESS }
            .map { false }

        // Same rule for paymentIntentFetchStatus, so success on either status hides the reminder.
        val paymentIntentError = input.states
            .distinctUntilChangedBy { it.paymentIntentFetchStatus }
            .filter { it.paymentIntentFetchStatus == UIStatus.SUCCESS }
            .map { false }

        // Starts hidden, shows on a unit event and hides again once a status change ends in SUCCESS
        val showError = merge(
            flowOf(false),
            input.unitEvents
                .map { true },
            postPaymentError,
            paymentIntentError
        )

        // Equal consecutive reminder data is dropped, so a repeated unit event with an unchanged
        // state does not emit again.
        return showError
            .withLatestFrom(input.states) { outcome, state ->
                errorReminderFactory.buildReminderData(state, outcome)
            }
            .distinctUntilChanged()
    }
}
