/*
 * Turns repository result streams into one stream of user actions for a single sybebex on the
 * details screen. buildState wires four cold chains of small Flow wrappers; each chain filters
 * DataResource values by id, request type or DataResource.isActionAllowed, then maps what is left
 * to one SybebexAction subtype. SybebexStateImpl merges the four chains and shares them eagerly in
 * the provider's scope with a replay of one, so the chains start as soon as a state is built. Each
 * wrapper's collect wraps the downstream collector in a filtering or mapping collector, so values
 * pass through one at a time in the order each source emits them.
 */
package com.braredor.kmm.feature.details.sybebex

import app.model.applicationId
import app.sybebex.repository.SybebexRepository
import app.fetch.DataResource
import app.model.Application2
import app.repository2.ApplicationRepository
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn
import viewmodel.ScopedViewModel

/**
 * Holds the repositories and the scope that each sybebex's action stream is shared in;
 * subclasses supply both repositories.
 */
abstract class SybebexStateProvider : ScopedViewModel() {
    /**
     * Source of the apply results, and of the put results that both the apply chain and the
     * withdraw chain read.
     */
    abstract val sybebexRepository: ApplicationRepository
    /**
     * Source of the hide and decline results; both are matched on their parameter.
     */
    abstract val sessionStore: SybebexRepository

    /**
     * Only sybebexId is read from a request, and it is read once, when the state is built.
     */
    interface SybebexRequest { val sybebexId: Int }
    /**
     * What bind and buildState return; a state stays tied to one sybebexId for its whole life.
     */
    interface SybebexState {
        /**
         * In SybebexStateImpl this returns the same shared flow on every call, so repeated calls
         * do not restart the chains.
         */
        fun getFlow(): Flow<SybebexAction>
        // The name the sybebex details screen reads.
        fun results(): Flow<SybebexAction> = getFlow()
    }

    // The form the sybebex details screen calls.
    fun bind(input: SybebexRequest): SybebexState = buildState(input)

    // Turns the repositories' results for this sybebex into the actions done on it.
    fun buildState(input: SybebexRequest): SybebexState {
        // The id is captured here, so every filter compares against the value at build time. For
        // example, with id 7, a hide result with parameter 7 that passes isActionAllowed becomes
        // Hide(7), while one with parameter 8 is dropped before the status check runs.
        // putResults() is called twice, once for apply and once for withdraw, and the two branches
        // keep different request types.
        val sybebexId = input.sybebexId
        // Each chain keeps results for this sybebex that pass the status check, then maps them
        // to one action type. Each call builds a new shared flow, and nothing is cached per id.
        return SybebexStateImpl(
            applyFlow = ApplyMappingFlow(ActiveStatusFlow(merge(InvitedIdFilteredFlow(sybebexRepository.applyResults(), sybebexId), ChildIdFilteredFlow(RefundTypeFlow(sybebexRepository.putResults()), sybebexId)))),
            withdrawFlow = WithdrawMappingFlow(ChildIdMatchFlow(CancelledStatusFlow(SessionTypeFlow(sybebexRepository.putResults())), sybebexId)),
            hideFlow = HideMappingFlow(ConfirmedStatusFlow(IdMatchFlow(sessionStore.hideResults(), sybebexId)), sybebexId),
            declineFlow = DeclineMappingFlow(PendingStatusFlow(IdFilteredFlow(sessionStore.declineResults(), sybebexId)), sybebexId),
            provider = this,
        )
    }

    /**
     * The data classes override sybebexId, so it is part of their generated equals, hashCode
     * and toString. Hide(1) and Hide(2) are therefore not equal.
     */
    sealed class SybebexAction(open val sybebexId: Int) {
        /**
         * applicationId is taken from the result data, not from the request.
         */
        data class Apply(val applicationId: Int, override val sybebexId: Int) : SybebexAction(sybebexId)
        data class Withdraw(val applicationId: Int, override val sybebexId: Int) : SybebexAction(sybebexId)
        /**
         * Carries only the id; the hide chain sets it from the requested id, not from the result
         * data.
         */
        data class Hide(override val sybebexId: Int) : SybebexAction(sybebexId)
        /**
         * Also built from the requested id; the decline result's data is not read.
         */
        data class Decline(override val sybebexId: Int) : SybebexAction(sybebexId)

        // The names the details screen's result collector checks.
        typealias ApplyAction = Apply
        typealias WithdrawAction = Withdraw
        typealias HideAction = Hide
        typealias DeclineAction = Decline
    }

    /**
     * Owns the one shared flow for a single buildState call; the four input flows are used only
     * for the merge in init and are not stored.
     */
    private class SybebexStateImpl(
        applyFlow: Flow<SybebexAction>,
        withdrawFlow: Flow<SybebexAction>,
        hideFlow: Flow<SybebexAction>,
        declineFlow: Flow<SybebexAction>,
        provider: SybebexStateProvider,
    ) : SybebexState {

        /**
         * The flow is hot once init has run, and every collector of getFlow sees this same
         * instance.
         */
        private val stateFlow: SharedFlow<SybebexAction>

        init {
            // merge collects the four chains concurrently, so order is kept within a chain but not
            // across chains. flowOn moves the upstream filtering and mapping onto the dispatcher
            // that Dispatchers.asDispatcher() returns, while collectors keep their own context.
            // SharingStarted.Eagerly starts collecting at once, even with no subscriber. With
            // replay = 1, a collector that arrives late gets only the latest action; after Apply
            // and then Hide it receives Hide alone. Sharing runs in provider.scope and stops when
            // that scope is cancelled.
            stateFlow = merge(applyFlow, withdrawFlow, hideFlow, declineFlow).flowOn(Dispatchers.asDispatcher()).shareIn(
                scope = provider.scope,
                started = SharingStarted.Eagerly,
                replay = 1,
            )
        }

        /**
         * Returns the stored field rather than a new flow, so calling this never starts another
         * upstream collection.
         */
        override fun getFlow(): SharedFlow<SybebexAction> = stateFlow
    }

    /**
     * Keeps the results whose parameter equals id. It is the first step of the decline chain and
     * runs before the status check.
     */
    private class IdFilteredFlow(
        private val flow: Flow<DataResource>,
        val id: Int,
    ) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            flow.collect(IdFilteredCollector(collector, id))
        }

        private class IdFilteredCollector(
            private val collector: FlowCollector<DataResource>,
            val id: Int,
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                // Any parameter value other than id is dropped and nothing is emitted downstream.
                if (value.parameter == id) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Matches on the sybebexId inside the result data, not on the parameter. Data that is not
     * an Application2, or that has a null sybebexId, compares unequal to id and is dropped.
     */
    private class ChildIdFilteredFlow(
        private val flow: Flow<DataResource>,
        val id: Int,
    ) : Flow<DataResource> {
        /**
         * Used on the apply chain after the PutInfoParams filter, so only info puts for this
         * sybebex join the apply results.
         */
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            flow.collect(ChildIdFilteredCollector(collector, id))
        }

        private class ChildIdFilteredCollector(
            private val collector: FlowCollector<DataResource>,
            val id: Int,
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                // With id 7, an Application2 whose sybebexId is 7 passes, and one whose sybebexId
                // is 9 is dropped.
                if ((value.data as? Application2)?.sybebexId == id) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Runs after the two apply sources are merged, so both face the same isActionAllowed test.
     */
    private class ActiveStatusFlow(
        private val flow: Flow<DataResource>,
    ) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            flow.collect(ActiveStatusCollector(collector))
        }

        private class ActiveStatusCollector(
            private val collector: FlowCollector<DataResource>,
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                // A value that fails the test is dropped here, so ApplyMappingFlow never sees it
                // and no Apply is emitted for it.
                if (DataResource.isActionAllowed(value)) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Status filter on the decline chain, after the parameter match; the test is
     * DataResource.isActionAllowed, the same one the other status wrappers use.
     */
    private class PendingStatusFlow(
        private val flow: Flow<DataResource>,
    ) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            flow.collect(PendingStatusCollector(collector))
        }

        private class PendingStatusCollector(
            private val collector: FlowCollector<DataResource>,
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                if (DataResource.isActionAllowed(value)) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Parameter match on the hide chain. It runs before ConfirmedStatusFlow, so the status test
     * only sees results for this id.
     */
    private class IdMatchFlow(
        private val flow: Flow<DataResource>,
        val id: Int,
    ) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            flow.collect(IdMatchCollector(collector, id))
        }

        private class IdMatchCollector(
            private val collector: FlowCollector<DataResource>,
            val id: Int,
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                if (value.parameter == id) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Status filter on the hide chain; like the other status wrappers, it keeps values for which
     * DataResource.isActionAllowed is true.
     */
    private class ConfirmedStatusFlow(
        private val flow: Flow<DataResource>,
    ) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            flow.collect(ConfirmedStatusCollector(collector))
        }

        private class ConfirmedStatusCollector(
            private val collector: FlowCollector<DataResource>,
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                if (DataResource.isActionAllowed(value)) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * First step of the withdraw chain: keeps put results whose request is
     * ApplicationRepositoryConfig.PutWithdrawParams.
     */
    private class SessionTypeFlow(
        private val flow: Flow<DataResource>,
    ) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            flow.collect(SessionTypeCollector(collector))
        }

        private class SessionTypeCollector(
            private val collector: FlowCollector<DataResource>,
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                // This is an is-check, so subtypes of PutWithdrawParams pass too, and a null
                // request does not pass.
                if (value.request is ApplicationRepositoryConfig.PutWithdrawParams) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Status filter on the withdraw chain. It runs before the id match, so isActionAllowed is
     * tested on withdraw results for every sybebex.
     */
    private class CancelledStatusFlow(
        private val flow: Flow<DataResource>,
    ) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            flow.collect(CancelledStatusCollector(collector))
        }

        private class CancelledStatusCollector(
            private val collector: FlowCollector<DataResource>,
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                if (DataResource.isActionAllowed(value)) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Last filter on the withdraw chain. It matches on the sybebexId inside the data, because put
     * results are not matched by parameter.
     */
    private class ChildIdMatchFlow(
        private val flow: Flow<DataResource>,
        val id: Int,
    ) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            flow.collect(ChildIdMatchCollector(collector, id))
        }

        private class ChildIdMatchCollector(
            private val collector: FlowCollector<DataResource>,
            val id: Int,
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                // Data that is not an Application2, and data with a null sybebexId, both compare
                // unequal to id and are dropped.
                if ((value.data as? Application2)?.sybebexId == id) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Matches apply results on their parameter only. The sybebexId inside the data is not
     * checked here.
     */
    private class InvitedIdFilteredFlow(
        private val flow: Flow<DataResource>,
        val id: Int,
    ) : Flow<DataResource> {
        /**
         * Feeds the apply chain from applyResults; it is merged with the info-put branch before
         * the status test.
         */
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            flow.collect(InvitedIdFilteredCollector(collector, id))
        }

        private class InvitedIdFilteredCollector(
            private val collector: FlowCollector<DataResource>,
            val id: Int,
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                if (value.parameter == id) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Keeps put results whose request is ApplicationRepositoryConfig.PutInfoParams, so info puts
     * feed the apply chain while withdraw puts feed the withdraw chain.
     */
    private class RefundTypeFlow(
        private val flow: Flow<DataResource>,
    ) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            flow.collect(RefundTypeCollector(collector))
        }

        private class RefundTypeCollector(
            private val collector: FlowCollector<DataResource>,
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                if (value.request is ApplicationRepositoryConfig.PutInfoParams) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Last step of the decline chain; it maps every value that reaches it, with no further check.
     */
    private class DeclineMappingFlow(
        private val flow: Flow<DataResource>,
        val id: Int,
    ) : Flow<SybebexAction> {
        override suspend fun collect(collector: FlowCollector<SybebexAction>) {
            flow.collect(DeclineMappingCollector(collector, id))
        }

        private class DeclineMappingCollector(
            private val collector: FlowCollector<SybebexAction>,
            val id: Int,
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                // The result itself is ignored. The action carries the id given at build time,
                // which the parameter match has already made equal to value.parameter.
                collector.emit(SybebexAction.Decline(id))
            }
        }
    }

    /**
     * Last step of the hide chain; like DeclineMappingFlow, it emits one action for each result
     * that reaches it.
     */
    private class HideMappingFlow(
        private val flow: Flow<DataResource>,
        val id: Int,
    ) : Flow<SybebexAction> {
        override suspend fun collect(collector: FlowCollector<SybebexAction>) {
            flow.collect(HideMappingCollector(collector, id))
        }

        private class HideMappingCollector(
            private val collector: FlowCollector<SybebexAction>,
            val id: Int,
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                // Each result that reaches this point emits Hide(id). Two such results in a row
                // give two equal Hide values, because nothing in this chain or in the shared flow
                // drops repeats.
                collector.emit(SybebexAction.Hide(id))
            }
        }
    }

    /**
     * Last step of the withdraw chain; both ids in the action come from the result data.
     */
    private class WithdrawMappingFlow(
        private val flow: Flow<DataResource>,
    ) : Flow<SybebexAction> {
        override suspend fun collect(collector: FlowCollector<SybebexAction>) {
            flow.collect(WithdrawMappingCollector(collector))
        }

        private class WithdrawMappingCollector(
            private val collector: FlowCollector<SybebexAction>,
        ) : FlowCollector<DataResource> {
            /**
             * Drops results whose data is not an Application2 or has a null sybebexId.
             * Upstream matching makes the emitted id equal the requested one.
             */
            override suspend fun emit(value: DataResource) {
                (value.data as? Application2)
                    ?.let { application ->
                        application.sybebexId?.let {
                            // For example, an Application2 with applicationId 42 and sybebexId 7
                            // gives Withdraw(42, 7).
                            collector.emit(SybebexAction.Withdraw(application.applicationId, it))
                        }
                    }
            }
        }
    }

    /**
     * Maps the output of both apply sources, the applyResults branch and the info-put branch,
     * after the status test.
     */
    private class ApplyMappingFlow(
        private val flow: Flow<DataResource>,
    ) : Flow<SybebexAction> {
        override suspend fun collect(collector: FlowCollector<SybebexAction>) {
            flow.collect(ApplyMappingCollector(collector))
        }

        private class ApplyMappingCollector(
            private val collector: FlowCollector<SybebexAction>,
        ) : FlowCollector<DataResource> {
            /**
             * The id comes from the data. On the applyResults branch only the parameter was
             * matched, so the emitted sybebexId is whatever the application carries. Results
             * without an Application2 or without a sybebexId emit nothing.
             */
            override suspend fun emit(value: DataResource) {
                (value.data as? Application2)
                    ?.let { application ->
                        application.sybebexId?.let {
                            // For example, an Application2 with applicationId 42 and sybebexId 7
                            // gives Apply(42, 7).
                            collector.emit(SybebexAction.Apply(application.applicationId, it))
                        }
                    }
            }
        }
    }
}
