/*
 * Builds the settle screen's UI state by deriving several flows from the settle input and
 * combining them, so that freePaymentFactory.settle produces one value per change. Each nested
 * Flow wrapper collects an upstream flow of Any?, casts each item to the type it expects and emits
 * a derived value: mapped params, a true flag, a loading Boolean or an unwrapped gate value. Three
 * of these wrappers feed one merged isActive flow, where the latest emission from any source wins.
 * input.proxyStates is collected separately by each flow built from it.
 */
package com.braredor.ui.payment.post.settle.combiner

import app.payment.PaymentPostSettleProxyState
import app.payment.repository.PaymentInputMapper
import payment.PaymentClient
import com.braredor.feature.payment.payment.post.settle.SettleViewModel
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.kmm.ui.GateKeeped
import com.braredor.kmm.ui.UIStatus
import com.braredor.model.viewmodel.address.list.AddressListFlows
import com.braredor.ui.payment.post.settle.PostSettleCardActions
import cydatia.FreePaymentFactory
import cydatia.PaymentPostSettleCydaTiaUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

class PostSettleCombiner2(private val freePaymentFactory: FreePaymentFactory):
    PostSettleCardActions {

    override fun buildSettleFlow(input: SettleViewModel.SettleInput): Flow<PaymentPostSettleCydaTiaUI> {
            val paymentIsVisibleFlow = combine(input.proxyStates, input.cardFormFlow)
            val actionDataFlow = ConfigMappingFlow(input.proxyStates)
            // Pay data passes on only while the proxy state is not settled. filterNotNull drops
            // the null results, so while the payment is settled this source emits nothing.
            val activeFlagFlow = ActiveFlagFlow(AddressListFlows.combineAddress(input.payDataFlow, input.proxyStates) { payData, proxyState ->
            if (proxyState.isPaymentSettled) {
                null
            } else {
                payData
            }
        }.filterNotNull())
            // Emits true when any of the three statuses is LOADING. distinctUntilChanged collapses
            // repeats: two idle states followed by a LOADING one emit false, then true.
            val loadingFlow = LoadingFlow(input.proxyStates).distinctUntilChanged()
            // The leading null lets the merged flag start before buildFreeFlow emits anything, and
            // each later item from it maps to true.
            val paidFlagFlow = merge(
                flowOf(null),
                PaidFlagFlow(this.buildFreeFlow(input))
            )
            // The active flag starts as null until one of the sources emits
            val isActiveFlow = merge(flowOf(null), activeFlagFlow, loadingFlow, paidFlagFlow)
            val gateValueFlow = ValueFlow(input.gateKeeperFlow)

        // combine waits until every source has emitted once; the leading null in isActiveFlow keeps isActive
        // from blocking it. Each cast throws if a source emits another type, and gateValue must
        // not be null.
        return combine(input.proxyStates, paymentIsVisibleFlow, isActiveFlow, gateValueFlow, actionDataFlow) { proxyState, paymentIsVisible, isActive, gateValue, actionData ->
            freePaymentFactory.settle(
                proxyState,
                paymentIsVisible,
                isActive as Boolean?,
                gateValue as Int,
                actionData as RepositoryConfigDefaults.PostPaymentIntentFreeParams?
            )
        }.distinctUntilChanged()
    }

    /**
     * Each proxy state is converted by a new PaymentInputMapper into the params passed as
     * actionData. An item that is not a proxy state fails the cast.
     */
    class ConfigMappingFlow(private val flow: Flow<Any?>): Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(ConfigMappingCollector(collector))
        }
        class ConfigMappingCollector(private val collector: FlowCollector<Any?>): FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                value as PaymentPostSettleProxyState

                val valueCasted = PaymentInputMapper().toPostFreeParams(value)
                collector.emit(valueCasted)
            }
        }
    }
    /**
     * Replaces each pay data item with true, so downstream sees only that unsettled pay data
     * arrived, not the data itself.
     */
    class ActiveFlagFlow(private val flow: Flow<Any?>): Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(ActiveFlagCollector(collector))
        }
        class ActiveFlagCollector(private val collector: FlowCollector<Any?>): FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                value as PaymentClient.PayData

                collector.emit(true)
            }
        }
    }
    /**
     * Reads only the three status fields of each proxy state, and the cast fails for any other
     * item.
     */
    class LoadingFlow(private val flow: Flow<Any?>): Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(LoadingCollector(collector))
        }
        class LoadingCollector(private val collector: FlowCollector<Any?>): FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                value as PaymentPostSettleProxyState

                collector.emit((value.paymentStatus == UIStatus.LOADING || 
                                value.paymentIntentFetchStatus == UIStatus.LOADING || 
                                value.putPaymentIntentStatus == UIStatus.LOADING))
            }
        }
    }
    /**
     * Emits true for each PutPaymentIntentSybebexParams item. Any other item fails the cast.
     */
    class PaidFlagFlow(private val flow: Flow<Any?>): Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(PaidFlagCollector(collector))
        }
        class PaidFlagCollector(private val collector: FlowCollector<Any?>): FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                value as RepositoryConfigDefaults.PutPaymentIntentSybebexParams

                collector.emit(true)
            }
        }
    }
    /**
     * Forwards GateKeeped.value unchanged. Its type is checked only by the Int cast in
     * buildSettleFlow.
     */
    class ValueFlow(private val flow: Flow<Any?>): Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(ValueCollector(collector))
        }
        class ValueCollector(private val collector: FlowCollector<Any?>): FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                value as GateKeeped<*>

                collector.emit(value.value)
            }
        }
    }
}
