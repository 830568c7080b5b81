/*
 * Turns two repository result streams, accept results and decline results, into one shared stream
 * of accept or decline decisions for a single application id. bind wraps the caller's id and calls
 * buildActions. buildActions passes each source through four wrapping Flow classes in turn: an id
 * filter, an expand filter, a validity filter, and then a mapping from the Application2 payload to
 * a decision. ApplicationActionsFlow merges both chains, drops consecutive duplicates and shares
 * the result in the view model's scope. Subclasses supply the repository through
 * applicationSource, which is read each time buildActions runs.
 */
package com.braredor.kmm.feature.details.application

import app.model.applicationId
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.util.asDispatcher
import app.fetch.DataResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import app.model.Application2
import app.repository2.ApplicationRepository
import viewmodel.ScopedViewModel

/**
 * Provides accept/decline actions for an application.
 *
 * - Given an [ApplicationIdSource], listens to two [ApplicationRepository] result flows
 * - Keeps results for that application id with the expected expand value that pass [DataResource.isValid]
 * - Emits accept/decline decisions as sealed [ApplicationDecision]
 */
abstract class ApplicationActionsProvider: ScopedViewModel() {

    /**
     * Read once per buildActions call for its acceptResults and declineResults flows, which feed
     * the two filter chains unchanged.
     */
    abstract val applicationSource: ApplicationRepository

    /**
     * Input to buildActions, which reads only applicationId, and only once, while the pipelines
     * are built.
     */
    interface ApplicationIdSource {
        val applicationId: Int
    }

    /**
     * ApplicationActionsFlow is the implementation built here, and it backs actions with a shared
     * flow.
     */
    interface ActionStateSource {
        val actions: Flow<ApplicationDecision>
    }

    /**
     * bind returns this so the caller gets the same flow as ActionStateSource.actions rather than
     * a separate pipeline.
     */
    interface DecisionOutput {
        val results: Flow<ApplicationDecision>
    }

    // The form the application details screen calls: the accept and decline decisions.
    fun bind(input: DetailsFlowProvider.IdInput): DecisionOutput {
        // Each bind call builds new pipelines and a new eagerly shared flow in the provider's
        // scope, so binding twice starts two upstream collections.
        val actions = buildActions(object : ApplicationIdSource {
            override val applicationId: Int = input.applicationId
        }).actions
        return object : DecisionOutput {
            override val results: Flow<ApplicationDecision> = actions
        }
    }

    /**
     * Both subclasses are data classes, so equality compares type, applicationId and sybebexId.
     * distinctUntilChanged in ApplicationActionsFlow relies on that.
     */
    sealed class ApplicationDecision {
        abstract val applicationId: Int
        abstract val sybebexId: Int

        data class Accepted(
            override val applicationId: Int,
            override val sybebexId: Int,
        ): ApplicationDecision()

        data class Declined(
            override val applicationId: Int,
            override val sybebexId: Int,
        ): ApplicationDecision()
    }

    fun buildActions(input: ApplicationIdSource): ActionStateSource {
        val applicationId = input.applicationId
        // The wrappers only forward values, so nothing runs until the shared flow collects. The id
        // and expand checks run before isValid and the cast, so only resources that pass all three
        // filters reach the mapping.
        val accept = applicationSource.acceptResults
            .let { ApplicationIdFilteredFlow(it, applicationId) }
            .let { StatusFilteredFlow(it) }
            .let { ValidApplicationFlow(it) }
            .let { AcceptMappedFlow(it) }

        // Mirrors the accept chain. The two chains differ only in their source and in the decision
        // subtype they emit.
        val decline = applicationSource.declineResults
            .let { OtherSourceApplicationIdFilteredFlow(it, applicationId) }
            .let { StatusFilteredSecondFlow(it) }
            .let { ValidSecondApplicationFlow(it) }
            .let { DeclineMappedFlow(it) }

        // Passing this gives ApplicationActionsFlow the provider's scope, which bounds how long
        // the shared flow keeps collecting.
        return ApplicationActionsFlow(accept, decline, this)
    }

    // Accept pipeline: application id filter -> expand filter -> validity filter -> Accept mapping

    class ApplicationIdFilteredFlow(
        private val source: Flow<DataResource>,
        private val applicationId: Int
    ) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) =
            source.collect(object : FlowCollector<DataResource> {
                override suspend fun emit(value: DataResource) {
                    // Example: with applicationId 42, a resource whose parameter is 42 is
                    // forwarded unchanged and one whose parameter is 7 is dropped.
                    if (value.parameter == applicationId) collector.emit(value)
                }
            })
    }

    class StatusFilteredFlow(
        private val source: Flow<DataResource>
    ) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) =
            source.collect(object : FlowCollector<DataResource> {
                override suspend fun emit(value: DataResource) {
                    // Results for the same id that were loaded with any other expand value are
                    // ignored, so only loads made with the partial config's front value reach the
                    // later steps.
                    if (value.expand == ApplicationRepositoryConfig.partialConfig.front) {
                        collector.emit(value)
                    }
                }
            })
    }

    class ValidApplicationFlow(
        private val source: Flow<DataResource>
    ) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) =
            source.collect(object : FlowCollector<DataResource> {
                override suspend fun emit(value: DataResource) {
                    // Validity is checked before the mapping, so data of a resource that fails
                    // isValid is never cast.
                    if (DataResource.isValid(value)) collector.emit(value)
                }
            })
    }

    class AcceptMappedFlow(
        private val source: Flow<DataResource>
    ) : Flow<ApplicationDecision> {
        override suspend fun collect(collector: FlowCollector<ApplicationDecision>) =
            source.collect(object : FlowCollector<DataResource> {
                // data must be an Application2 or null; any other type fails the cast. Null data
                // or a null sybebexId emits nothing.
                override suspend fun emit(value: DataResource) {
                    (value.data as Application2?)
                        ?.let { app ->
                            app.sybebexId?.let { id ->
                                ApplicationDecision.Accepted(
                                    applicationId = app.applicationId,
                                    sybebexId = id
                                )
                            }
                        }
                        ?.let { collector.emit(it) }
                }
            })
    }

    // Decline pipeline: application id filter -> expand filter -> validity filter -> Decline mapping

    class OtherSourceApplicationIdFilteredFlow(
        private val source: Flow<DataResource>,
        private val applicationId: Int
    ) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) =
            source.collect(object : FlowCollector<DataResource> {
                override suspend fun emit(value: DataResource) {
                    if (value.parameter == applicationId) collector.emit(value)
                }
            })
    }

    class StatusFilteredSecondFlow(
        private val source: Flow<DataResource>
    ) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) =
            source.collect(object : FlowCollector<DataResource> {
                override suspend fun emit(value: DataResource) {
                    // Same expand check as StatusFilteredFlow. Changing the expected value in one
                    // chain but not the other would make accept and decline follow different
                    // loads.
                    if (value.expand == ApplicationRepositoryConfig.partialConfig.front) {
                        collector.emit(value)
                    }
                }
            })
    }

    class ValidSecondApplicationFlow(
        private val source: Flow<DataResource>
    ) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) =
            source.collect(object : FlowCollector<DataResource> {
                override suspend fun emit(value: DataResource) {
                    if (DataResource.isValid(value)) collector.emit(value)
                }
            })
    }

    class DeclineMappedFlow(
        private val source: Flow<DataResource>
    ) : Flow<ApplicationDecision> {
        override suspend fun collect(collector: FlowCollector<ApplicationDecision>) =
            source.collect(object : FlowCollector<DataResource> {
                // Same rules as the accept mapping: non-Application2 data fails the cast, and null
                // data or sybebexId is dropped silently.
                override suspend fun emit(value: DataResource) {
                    (value.data as Application2?)
                        ?.let { app ->
                            app.sybebexId?.let { id ->
                                ApplicationDecision.Declined(
                                    applicationId = app.applicationId,
                                    sybebexId = id
                                )
                            }
                        }
                        ?.let { collector.emit(it) }
                }
            })
    }

    class ApplicationActionsFlow(
        private val accept: Flow<ApplicationDecision>,
        private val decline: Flow<ApplicationDecision>,
        provider: ApplicationActionsProvider,
    ) : ActionStateSource {
        /**
         * Example: upstream Accepted(42, 9), Accepted(42, 9), Declined(42, 9) yields Accepted then
         * Declined, because only consecutive equal values are dropped after merging, and a later
         * Accepted(42, 9) would pass again. flowOn moves upstream collection onto the dispatcher
         * that asDispatcher returns. Eagerly starts collecting at once in the provider's scope,
         * and replay 1 hands a late subscriber the latest decision.
         */
        override val actions: SharedFlow<ApplicationDecision> =
            merge(accept, decline)
                .distinctUntilChanged()
                .flowOn(asDispatcher(Dispatchers))
                .shareIn(provider.scope, SharingStarted.Eagerly, replay = 1)
    }
}
