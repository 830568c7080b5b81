/*
 * Derives flows of errors, repository params and IBAN strings from flows of bank account
 * generation state and post params. Each Flow class wraps its upstream in a private collector that
 * transforms, filters or casts every value before passing it on. Each call to collect runs
 * upstream.collect with a new collector, so collectors keep no state between calls. Wrappers that
 * need the form validator or the IBAN client take the outer mapper and read its private fields
 * from the nested collector. Three small internal classes pair, gate or bundle values for suspend
 * combining steps.
 */
package com.braredor.feature.payment.bankaccount.generation

import app.account2.BankAccountGenerationProxyState
import app.bank.sortcode.SortCodeData
import app.bankaccount.routing.RoutingNumberDataUI
import bank.iban.IbanGenerationData
import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps bank account generation flows to repository parameters and IBAN strings.
 */
class BankAccountMapper(
    private val formValidator: BankAccountFormValidator,
    private val ibanClient: Iban2Client,
) {

    /**
     * Emits [BankAccountGenerationProxyState.lastRepositoryError] whenever it is set.
     */
    class AccountNameFlow(private val upstream: Flow<BankAccountGenerationProxyState>) :
        Flow<String> {
        /**
         * Only states whose lastRepositoryError is non-null are forwarded. A flow of error-free
         * states emits nothing, and an error carried by several states in a row is emitted once
         * for each of them.
         */
        private class AccountNameCollector(
            private val collector: FlowCollector<String>,
        ) : FlowCollector<BankAccountGenerationProxyState> {
            override suspend fun emit(value: BankAccountGenerationProxyState) {
                (value.lastRepositoryError)?.let { collector.emit(it) }
            }
        }

        override suspend fun collect(collector: FlowCollector<String>) {
            // Collection runs in the caller's coroutine, so cancelling the downstream collector
            // also stops the upstream.
            upstream.collect(AccountNameCollector(collector))
        }
    }

    /**
     * Emits the [BankAccountRepositoryConfig.GetParams] mapped by [formValidator], skipping states
     * for which there is none.
     */
    class NonNullBankAccountFlow(
        private val upstream: Flow<BankAccountGenerationProxyState>,
        private val mapper: BankAccountMapper
    ) : Flow<BankAccountRepositoryConfig.GetParams> {
        private class NonNullBankAccountCollector(
            private val collector: FlowCollector<BankAccountRepositoryConfig.GetParams>,
            private val mapper: BankAccountMapper
        ) : FlowCollector<BankAccountGenerationProxyState> {
            override suspend fun emit(value: BankAccountGenerationProxyState) {
                // When toGetParams returns null, the state is dropped instead of being sent as
                // null. As a nested class, the collector can read the outer class's private
                // formValidator through the mapper reference it holds.
                mapper.formValidator.toGetParams(value)?.let { collector.emit(it) }
            }
        }

        override suspend fun collect(collector: FlowCollector<BankAccountRepositoryConfig.GetParams>) {
            upstream.collect(NonNullBankAccountCollector(collector, mapper))
        }
    }

    /**
     * Emits the IBAN of each [BankAccountRepositoryConfig.PostParams], skipping those without one.
     */
    class NonNullNameFlow(
        private val upstream: Flow<BankAccountRepositoryConfig.PostParams>,
        private val mapper: BankAccountMapper
    ) : Flow<String> {
        private class NonNullNameCollector(
            private val collector: FlowCollector<String>,
            private val mapper: BankAccountMapper
        ) : FlowCollector<BankAccountRepositoryConfig.PostParams> {
            override suspend fun emit(value: BankAccountRepositoryConfig.PostParams) {
                // A post param with no IBAN (toIbanOrNull returns null) is skipped.
                // BankAccountNameFlow uses toIban instead and emits one value for every input.
                mapper.ibanClient.toIbanOrNull(value)?.let { collector.emit(it) }
            }
        }

        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(NonNullNameCollector(collector, mapper))
        }
    }

    /**
     * Emits the value held by each [GateKeeper].
     */
    class MappedBankAccountFlow(private val upstream: Flow<GateKeeper>) :
        Flow<BankAccountGenerationProxyState> {
        private class MappedBankAccountCollector(
            private val collector: FlowCollector<BankAccountGenerationProxyState>
        ) : FlowCollector<GateKeeper> {
            override suspend fun emit(value: GateKeeper) {
                // Any value that is not a BankAccountGenerationProxyState, including null, makes
                // this cast throw. The exception ends collection and reaches the downstream
                // collector.
                collector.emit(value.value as BankAccountGenerationProxyState)
            }
        }

        override suspend fun collect(collector: FlowCollector<BankAccountGenerationProxyState>) {
            upstream.collect(MappedBankAccountCollector(collector))
        }
    }

    /** Pairs the enabled flag with the sort code of the input. */
    internal class PairingLambda {
        /**
         * The result is a Pair of the flag and the sort code, so (true, input) gives (true,
         * input.sortCode).
         */
        suspend fun invoke(
            enable: Boolean,
            inputUI: bankaccount.mapping.BankAccountMapper.InputUI
        ) = enable to inputUI.sortCode
    }

    /** Passes the params through only when enabled. */
    internal class ConditionalLambda {
        suspend fun invoke(
            indicator: BankAccountRepositoryConfig.PostParams,
            enable: Boolean
        ) = if (enable) {
            indicator
        } else {
            null
        }
    }

    /**
     * Bundles the IBAN data, routing number and sort code into one Triple in argument order, so a
     * single combining step can pass all three on together.
     */
    internal class TripleLambda {
        suspend fun invoke(
            ibanData: IbanGenerationData,
            routingNumber: RoutingNumberDataUI,
            sortCode: SortCodeData
        ) = Triple(
            ibanData,
            routingNumber,
            sortCode
        )

    }

    /**
     * Emits the IBAN of each [BankAccountRepositoryConfig.PostParams].
     */
    class BankAccountNameFlow(
        private val upstream: Flow<BankAccountRepositoryConfig.PostParams>,
        private val mapper: BankAccountMapper
    ) : Flow<String> {
        private class BankAccountNameCollector(
            private val collector: FlowCollector<String>,
            private val mapper: BankAccountMapper
        ) : FlowCollector<BankAccountRepositoryConfig.PostParams> {
            override suspend fun emit(value: BankAccountRepositoryConfig.PostParams) {
                // There is no null filter here, so every input produces one emission. Any failure
                // inside toIban propagates and ends the collection.
                collector.emit(mapper.ibanClient.toIban(value))
            }
        }

        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(BankAccountNameCollector(collector, mapper))
        }
    }

    /**
     * Emits the [BankAccountRepositoryConfig.DeleteParams] mapped by [formValidator] from each state.
     */
    class BankAccountRecordFlow(
        private val upstream: Flow<BankAccountGenerationProxyState>,
        private val mapper: BankAccountMapper
    ) : Flow<BankAccountRepositoryConfig.DeleteParams> {
        private class BankAccountRecordCollector(
            private val collector: FlowCollector<BankAccountRepositoryConfig.DeleteParams>,
            private val mapper: BankAccountMapper
        ) : FlowCollector<BankAccountGenerationProxyState> {
            override suspend fun emit(value: BankAccountGenerationProxyState) {
                // Every state produces exactly one DeleteParams, unlike NonNullBankAccountFlow,
                // which drops states that have no get params.
                collector.emit(mapper.formValidator.toDeleteParams(value))
            }
        }

        override suspend fun collect(collector: FlowCollector<BankAccountRepositoryConfig.DeleteParams>) {
            upstream.collect(BankAccountRecordCollector(collector, mapper))
        }
    }
}
