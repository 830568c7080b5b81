/*
 * Builds the card payment UI model by combining five streams from the settle input and passing
 * their latest values to the card payment factory. The state stream feeds several small wrapper
 * flows. One turns each state into pay data with a deeplink URI, and one reports whether any
 * payment request is loading. Others turn taps, config values and gatekeeper values into booleans
 * or plain ints. Each wrapper is a cold flow with no state of its own, and nothing reaches the
 * factory until all five streams have emitted at least once.
 */
package com.braredor.ui.payment.post.settle.combiner

import app.account.SybebexType
import payment.ui.CardPaymentFactory
import com.braredor.feature.payment.payment.post.settle.SettleViewModel
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.kmm.ui.GateKeeped
import com.braredor.kmm.ui.UIStatus
import com.braredor.model.viewmodel.address.list.AddressListFlows
import com.braredor.ui.payment.post.settle.PostSettleCardActions
import app.intent.Deeplink
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import payment.PaymentClient
import app.payment.PaymentPostSettleProxyState

/**
 * Holds no mutable state; each call to combine builds a new, independent pipeline around the
 * injected factory.
 */
class CardSettleCombiner(
    private val cardPaymentFactory: CardPaymentFactory
) : PostSettleCardActions {

    /**
     * combine waits for a first value from every source, and the busy stream starts with null so
     * it never holds the others back. After that, each emission from any source calls the factory
     * again with the latest five values in argument order. The trailing distinctUntilChanged drops
     * a result equal to the previous one. merge runs its sources concurrently, so a tap's true and
     * the loading flow's false can arrive in either order. distinctUntilChanged on the busy stream
     * removes only back-to-back repeats, such as two nulls in a row.
     */
    fun combine(
        input: SettleViewModel.SettleInput
    ) = combine(
        input.state,
        mergeFlows(
            input.state,
            input.cardState
        ),
        // Starts with null, then follows pay data, loading state and config updates
        merge(
            flowOf(null),
            ConstantTrueFlow(
                AddressListFlows.withLatestFrom(
                    input.payData,
                    input.state
                ) { payData, state ->
                    payData.takeIf {
                        // Each tap counts once, while the payment is unsettled: a later state (the
                        // decline's) does not make the button busy again.
                        state.isPaymentSettled.not()
                    }
                }.filterNotNull()
            ),
            LoadingStateFlow(
                input.state
            ),
            merge(
                flowOf(null),
                ConfigLoadedFlow(
                    buildConfigFlow(input)
                )
            )
        ).distinctUntilChanged(),
        ValueUnwrapFlow(
            input.gateKeeper
        ),
        SettleStateFlow(
            input.state
        )
    ) { settleState, isReady, isBusy, sybebexId, payData ->
        cardPaymentFactory(
            settleState,
            isReady,
            isBusy,
            sybebexId,
            payData
        )
    }.distinctUntilChanged()

    /**
     * Emits one PayData per state, in order, carrying a deeplink URI chosen by sybebex
     * category.
     */
    private class SettleStateFlow(
        private val source: Flow<PaymentPostSettleProxyState>
    ) : Flow<PaymentClient.PayData> {
        // Adapts each proxy state into exactly one PayData, so this flow emits as often as its
        // source.
        private class SettleStateCollector(
            private val collector: FlowCollector<PaymentClient.PayData>
        ) : FlowCollector<PaymentPostSettleProxyState> {
            override suspend fun emit(post: PaymentPostSettleProxyState) {
                collector.emit(
                    post.run {
                        // The record is built from the state itself plus the URI of the chosen
                        // deeplink; both constructors receive the same fields and two trailing
                        // nulls.
                        PaymentClient.SettleRecordFactory.create(
                            this,
                            when (SybebexType[sybebexCategoryId]) {
                                // The when has no else branch, so every SybebexType value and
                                // the null lookup result must be listed; Holiday, Punctual and an
                                // unknown category share the one-off deeplink.
                                SybebexType.Holiday,
                                SybebexType.Punctual,
                                null -> Deeplink.PaymentSybebexDeeplink(
                                    id = sybebexId ?: 0,
                                    clientSecret = paymentIntentClientSecret,
                                    paymentIntentId = paymentIntentId,
                                    amount = paymentIntentAmountPA,
                                    null,
                                    null
                                )
                                // Recurrent and Tutoring get the recurrent deeplink; in both
                                // branches a missing sybebexId becomes 0.
                                SybebexType.Recurrent,
                                SybebexType.Tutoring -> Deeplink.RecurrentPaymentSybebexDeeplink(
                                    id = sybebexId ?: 0,
                                    clientSecret = paymentIntentClientSecret,
                                    paymentIntentId = paymentIntentId,
                                    amount = paymentIntentAmountPA,
                                    null,
                                    null
                                )
                            }.uri,
                        )
                    }
                )
            }
        }

        // Each collection subscribes to the source afresh, so the state flow is collected here
        // separately from its other uses in combine.
        override suspend fun collect(collector: FlowCollector<PaymentClient.PayData>) {
            source.collect(SettleStateCollector(collector))
        }
    }

    /**
     * Discards the pay data and emits true for each item, so the busy stream learns that a tap
     * happened without its content.
     */
    private class ConstantTrueFlow(private val source: Flow<PaymentClient.PayData>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(ConstantTrueCollector(collector))
        }

        private class ConstantTrueCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<PaymentClient.PayData> {
            /**
             * Only the arrival matters; the value itself is ignored.
             */
            override suspend fun emit(value: PaymentClient.PayData) {
                collector.emit(true)
            }
        }
    }

    /**
     * Maps each state to whether any of its three request statuses is loading, so the busy stream
     * returns to false once all three have left LOADING.
     */
    private class LoadingStateFlow(
        private val source: Flow<PaymentPostSettleProxyState>
    ) : Flow<Boolean> {
        private class LoadingStateCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<PaymentPostSettleProxyState> {
            override suspend fun emit(value: PaymentPostSettleProxyState) {
                collector.emit(value.run {
                    // Example: paymentIntentFetchStatus LOADING with the other two in any other
                    // status gives true; no status LOADING gives false.
                    paymentStatus == UIStatus.LOADING ||
                        paymentIntentFetchStatus == UIStatus.LOADING ||
                        putPaymentIntentStatus == UIStatus.LOADING
                })
            }
        }

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(LoadingStateCollector(collector))
        }
    }

    /**
     * Emits true for each params value from the config source; until the first one arrives, the
     * neighbouring flowOf(null) is the only contribution from this branch.
     */
    private class ConfigLoadedFlow(
        private val source: Flow<RepositoryConfigDefaults.PutPaymentIntentSybebexParams>
    ) : Flow<Boolean> {
        private class ConfigLoadedCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<RepositoryConfigDefaults.PutPaymentIntentSybebexParams> {
            override suspend fun emit(value: RepositoryConfigDefaults.PutPaymentIntentSybebexParams) {
                collector.emit(true)
            }
        }

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(ConfigLoadedCollector(collector))
        }
    }

    /**
     * Strips the GateKeeped wrapper, so combine receives one plain int per gatekeeper value.
     */
    private class ValueUnwrapFlow(private val source: Flow<GateKeeped<Int>>) : Flow<Int> {
        private class ValueUnwrapCollector(private val collector: FlowCollector<Int>) : FlowCollector<GateKeeped<Int>> {
            override suspend fun emit(value: GateKeeped<Int>) {
                collector.emit(value.value)
            }
        }

        /**
         * Collection is cold and delegates straight to the source, so cancellation and errors from
         * the gatekeeper flow pass through unchanged.
         */
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(ValueUnwrapCollector(collector))
        }
    }

}
