/*
 * Turns the settle screen's input streams into a stream of payment amount data. Candidate amounts
 * come from typed input, a scheduled duration priced at an hourly rate, the first amount in a
 * successful state, and plus or minus clicks and holds that step the input value by 100. These are
 * merged into one de-duplicated amount, which is then paired with the latest proxy state and
 * passed to the factory.
 */
package com.braredor.ui.payment.post.settle.combiner

import app.payment.PaymentPostSettleProxyState
import app.state.TimeSchedule
import com.braredor.feature.payment.payment.post.settle.SettleViewModel
import com.braredor.kmm.ui.UIStatus
import com.braredor.model.viewmodel.address.list.AddressListFlows
import com.braredor.ui.payment.post.settle.PostSettleCardActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import payment.amount.PaymentAmountFactory
import payment.amount.PaymentPostSettleAmountData
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The factory is the only collaborator and builds each emitted item from a state and an amount.
 */
class AmountCombiner(
    private val amountFactory: PaymentAmountFactory
) : PostSettleCardActions {

    fun amountFlow(
        input: SettleViewModel.SettleInput,
    ): Flow<PaymentPostSettleAmountData> {
        // Amount entered directly by the user
        val typedAmount = input.amountInput
            .filter { it.isOpen }
            .map { it.value }
            .distinctUntilChanged()

        // Price of the scheduled duration, only for hourly rates
        val scheduledAmount = AddressListFlows.withLatestFrom(
            input.schedule.filterNotNull(),
            input.proxyState
        ) { schedule: TimeSchedule, state: PaymentPostSettleProxyState ->
            val duration = schedule.duration ?: return@withLatestFrom null
            // A missing duration or price yields null, which filterNotNull drops. For example,
            // duration 90 and rate 20 give 90 / 60 * 20 = 30.
            val rate = state.sybebexPrice ?: return@withLatestFrom null
            // Any rate unit other than the exact string per_hour also yields null, so no scheduled
            // amount is emitted.
            if (state.rateUnit != "per_hour") {
                null
            } else {
                (duration / 60.0f * rate).roundToInt()
            }
        }.filterNotNull()

        // First amount delivered with a successfully loaded state
        val preselectedAmount = input.proxyState
            .filter { it.status == UIStatus.SUCCESS }
            .mapNotNull { it.amount }
            .distinctUntilChanged()
            .take(1)

        // The leading null makes the amount flow emit at once, so the later combine can start
        // before any real amount exists; the factory then receives null as the value.
        val baseAmount = merge(flowOf(null), scheduledAmount, typedAmount, preselectedAmount)

        // Increase by 100, rounded down to a multiple of 100
        val plusClickedAmount = AddressListFlows.withLatestFrom(
            input.plusClicked,
            input.amountInput
        ) { _, gate -> gate.value }
            .map { it + 100 }
            .map { floor(it / 100.0) * 100 }
            .map { it.toInt() }

        // A hold steps up like a click and snaps to the next multiple of 100: 250 becomes 350,
        // then 300.
        val plusHeldAmount = AddressListFlows.withLatestFrom(
            input.plusHeld.filterNotNull(),
            input.amountInput
        ) { _, gate -> gate.value }
            .map { it + 100 }
            .map { floor(it / 100.0) * 100 }
            .map { it.toInt() }

        // Decrease by 100 without going below zero, rounded up to a multiple of 100
        val minusClickedAmount = AddressListFlows.withLatestFrom(
            input.minusClicked,
            input.amountInput
        ) { _, gate -> gate.value }
            .map { max(0, it - 100) }
            .map { ceil(it / 100.0) * 100 }
            .map { it.toInt() }

        // A hold steps down like a click and snaps: 250 becomes 150, then 200. An input of 50
        // becomes 0.
        val minusHeldAmount = AddressListFlows.withLatestFrom(
            input.minusHeld.filterNotNull(),
            input.amountInput
        ) { _, gate -> gate.value }
            .map { max(0, it - 100) }
            .map { ceil(it / 100.0) * 100 }
            .map { it.toInt() }

        // A step that lands on the current value, such as minus at 0, emits nothing.
        val amount = merge(
            baseAmount,
            minusClickedAmount,
            minusHeldAmount,
            plusClickedAmount,
            plusHeldAmount
        ).distinctUntilChanged()

        // Each new state re-emits with the latest amount. Equal results are dropped, based on the
        // data class's equality.
        return combine(input.proxyState, amount) { state, value ->
            amountFactory.createAmountData(state, value)
        }.distinctUntilChanged()
    }

    /** The call form of [amountFlow]. */
    fun combine(input: SettleViewModel.SettleInput): Flow<PaymentPostSettleAmountData> = amountFlow(input)
}
