/*
 * Builds the payment intent put params for settling a card payment, and gives the card form's
 * modify-confirm check under several names. The settle flow joins four streams into an input
 * record: the allowed amount from the gate keeper, the latest discount code, the expiry month and
 * the pay day ids. It pairs that record with the state proxy and maps each pair to params through
 * PaymentInputMapper.
 */
package com.braredor.ui.payment.post.settle

import com.braredor.feature.payment.common.creditcard.combiner.CreditCardCombiner
import com.braredor.feature.payment.payment.post.settle.SettleViewModel
import com.braredor.model.viewmodel.address.list.AddressListFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import app.payment.repository.PaymentInputMapper
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PutPaymentIntentSybebexParams
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardFormData

interface PostSettleCardActions : CreditCardCombiner {

    fun buildSettleFlow(input: SettleViewModel.SettleInput): Flow<*> {

        // An amount is held back while no discount code is set and the state proxy says it is
        // below the minimum amount, so only acceptable amounts reach the params.
        val minimum = AddressListFlows.combineSettleCount(
            input.gateKeeper.mapNotNull { it.value },
            input.stateProxy
        ) { number, proxy ->
            when (proxy.discountCode == null && proxy.isBelowMinimumAmount(number)) {
                true -> null
                else -> number
            }
        }.filterNotNull().distinctUntilChanged()

        // Starts with no code, then follows both code sources.
        val codes = flowOf(null)
        // Whichever of the three sources emitted last wins, so the code from the discount flow and
        // the proxy's code overwrite each other.
        val messages = merge(
            codes,
            input.discount.map { it.code }.distinctUntilChanged(),
            input.stateProxy.map { it.discountCode }.distinctUntilChanged()
        )
        val counts = input.stateProxy.map { it.expiryMonth }.distinctUntilChanged()
        val providers = input.payDayIds

        // Nothing is built until each of the four flows has emitted at least once.
        val settleInputs = combine(minimum, messages, counts, providers) { value, text, count, ids ->
            PaymentInputMapper.InputUI(value, text, count, ids)
        }

        // Null and repeated params are skipped, a burst within 16 ms keeps only its last value,
        // and the first value to pass is dropped, so only later changes are emitted.
        return input.stateProxy.combine(settleInputs) { proxy, ui ->
            PaymentInputMapper().toPutSybebexParams(proxy, ui)
        }.filterNotNull().distinctUntilChanged().debounce(16L)
            .drop(1)
    }

    /** The put params of [buildSettleFlow] as this interface builds them, whatever a combiner overrides. */
    @Suppress("UNCHECKED_CAST")
    fun buildConfigFlow(input: SettleViewModel.SettleInput): Flow<PutPaymentIntentSybebexParams> =
        object : PostSettleCardActions {}.buildSettleFlow(input) as Flow<PutPaymentIntentSybebexParams>

    /**
     * Same params as buildConfigFlow, so overrides of buildSettleFlow have no effect here either.
     */
    fun buildFreeFlow(input: SettleViewModel.SettleInput): Flow<PutPaymentIntentSybebexParams> = buildConfigFlow(input)

    // The card form's modify mode (combineModifyConfirm) under the names the combiners call it by.
    fun mergeFlows(state: Flow<CreditCardFormData>, confirm: Flow<Unit>): Flow<Boolean> =
        combineModifyConfirm(state, confirm)

    fun mergeConfirmCardFlows(proxyFlow: Flow<CreditCardFormData>, confirmFlow: Flow<Unit>): Flow<Boolean> =
        combineModifyConfirm(proxyFlow, confirmFlow)

    fun combineCardDetails(state: Flow<CreditCardFormData>, cardDetails: Flow<Unit>): Flow<Boolean> =
        combineModifyConfirm(state, cardDetails)

    /**
     * This member takes two flows and no lambda, so the calls with a trailing lambda in
     * buildSettleFlow still resolve to the kotlinx combine.
     */
    fun combine(state: Flow<CreditCardFormData>, cardForm: Flow<Unit>): Flow<Boolean> =
        combineModifyConfirm(state, cardForm)
}
