/*
 * Turns the settle screen's input flows into a stream of fee-card states. Step events add or
 * subtract 100 from an amount; each shifting step is a small Flow class that wraps its upstream
 * and rewrites every value in its collector. Those values are merged with the plain amount and
 * combined with the proxy flow and the merged confirm-card flow. The fee factory then builds one
 * state per combination.
 */
package com.braredor.ui.payment.post.settle.combiner

import com.braredor.feature.payment.payment.post.settle.SettleViewModel
import com.braredor.kmm.ui.GateKeeped
import com.braredor.model.viewmodel.address.list.AddressListFlows
import com.braredor.ui.payment.post.settle.PostSettleCardActions
import payment.fee.PostSettleFeeFactory
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.distinctUntilChanged

class SettlementCombiner2(
    private val feeFactory: PostSettleFeeFactory,
) : PostSettleCardActions {

    /**
     * The returned flow is cold, so each collector starts its own subscriptions to every input
     * flow.
     */
    fun settle(input: SettleViewModel.SettleInput): Flow<PaymentPostSettleCardState> {
        // Built by the inherited mergeConfirmCardFlows from the proxy and confirm flows, and
        // passed to the fee factory as its first argument.
        val followingFlow = mergeConfirmCardFlows(
            proxyFlow = input.proxyFlow,
            confirmFlow = input.confirmFlow,
        )
        // The current amount, and the amount moved up or down by 100 (never below 0) on each step event
        val amountFlow = merge(
            ExtractValueFlow(input.amountFlow),
            MinusHundredFlow(
                AddressListFlows.withLatestFrom(input.decrementFlow, input.amountFlow) { _, gate -> gate.value }
            ),
            MinusHundredSecondFlow(
                AddressListFlows.withLatestFrom(input.decrementCountFlow.filterNotNull(), input.amountFlow) { _, gate -> gate.value }
            ),
            PlusHundredFlow(
                AddressListFlows.withLatestFrom(input.incrementFlow, input.amountFlow) { _, gate -> gate.value }
            ),
            OffsetUpFlow(
                AddressListFlows.withLatestFrom(input.incrementCountFlow.filterNotNull(), input.amountFlow) { _, gate -> gate.value }
            ),
        ).distinctUntilChanged()
        // combine stays silent until proxy, following and amount have each emitted at least once.
        // After that it rebuilds the fee data whenever any of them changes, and repeated equal
        // states are then dropped.
        return combine(input.proxyFlow, followingFlow, amountFlow) { proxy, following, amount ->
            feeFactory.buildFeeData(following, proxy, amount)
        }.distinctUntilChanged()
    }

    /**
     * Same arithmetic as PlusHundredFlow, applied here to the count-based increment source.
     */
    class OffsetUpFlow(
        private val upstream: Flow<Int>,
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(
                OffsetUpCollector(collector)
            )
        }

        class OffsetUpCollector(
            private val downstream: FlowCollector<Int>,
        ) : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                // For example, 250 becomes 350. The clamp only matters for values below -100, such
                // as -150 becoming 0.
                downstream.emit((value + 100).coerceAtLeast(0))
            }
        }
    }

    /**
     * Same arithmetic as MinusHundredFlow, applied here to the count-based decrement source, which
     * has its nulls filtered out first.
     */
    class MinusHundredSecondFlow(
        private val upstream: Flow<Int>,
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(
                MinusHundredSecondCollector(collector)
            )
        }

        class MinusHundredSecondCollector(
            private val downstream: FlowCollector<Int>,
        ) : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                // For example, 50 - 100 gives -50, which is clamped to 0, while 300 becomes 200.
                downstream.emit((value - 100).coerceAtLeast(0))
            }
        }
    }

    class PlusHundredFlow(
        private val upstream: Flow<Int>,
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(
                PlusHundredCollector(collector)
            )
        }

        class PlusHundredCollector(
            private val downstream: FlowCollector<Int>,
        ) : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                downstream.emit((value + 100).coerceAtLeast(0))
            }
        }

    }

    class MinusHundredFlow(
        private val upstream: Flow<Int>,
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(
                MinusHundredCollector(collector)
            )
        }

        class MinusHundredCollector(
            private val downstream: FlowCollector<Int>,
        ) : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                // The result is never negative, so repeated decrements stop at 0.
                downstream.emit((value - 100).coerceAtLeast(0))
            }
        }
    }

    /**
     * Unwraps GateKeeped amounts so that the current amount joins the merged stream as a plain
     * Int.
     */
    class ExtractValueFlow(
        private val upstream: Flow<GateKeeped<Int>>,
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(
                ExtractValueCollector(collector)
            )
        }

        class ExtractValueCollector(
            private val downstream: FlowCollector<Int>,
        ) : FlowCollector<GateKeeped<Int>> {
            override suspend fun emit(value: GateKeeped<Int>) {
                // A null value emits nothing, so an amount without a value never reaches the fee
                // factory.
                value.value?.let { downstream.emit(it) }
            }
        }
    }

}
