/*
 * Turns the application repository's resource and change streams into a stream of fetch errors for
 * a single application. observeDetails merges both streams, keeps only resources whose parameter
 * equals the requested id, then only those whose expand equals the partial config's front, and
 * maps each remaining resource to its error, where null means no error. SharedStateHolder drops
 * consecutive equal values and shares the result eagerly in the view model's scope with a replay
 * of one, so a late collector gets the latest value at once. bind wraps an
 * ApplicationActionsProvider.ApplicationIdSource as the IdInput that observeDetails expects and
 * exposes the same shared flow as errors.
 */
package com.braredor.kmm.feature.details.application

import app.errors.RepositoryError
import app.fetch.DataResource
import app.repository2.ApplicationRepository
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.util.adaptFourth
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import viewmodel.ScopedViewModel

abstract class DetailsFlowProvider : ScopedViewModel() {

    abstract val repository: ApplicationRepository
    interface IdInput {
        val applicationId: Int
        val id: Int get() = applicationId
    }
    interface StateSource {
        val state: Flow<RepositoryError?>
    }
    interface ErrorOutput {
        val errors: Flow<RepositoryError?>
    }

    // The form the application details screen calls: the errors of that application's fetches.
    fun bind(input: ApplicationActionsProvider.ApplicationIdSource): ErrorOutput {
        // Each call to bind runs observeDetails again, so it starts another eager upstream
        // collection rather than reusing an earlier one.
        val state = observeDetails(object : IdInput {
            override val applicationId: Int = input.applicationId
        }).state
        return object : ErrorOutput {
            override val errors: Flow<RepositoryError?> = state
        }
    }
    fun observeDetails(input: IdInput): StateSource {
        // The id is read once here, so if input's id changes later, the filter still uses the
        // value it had when observeDetails was called.
        val id = input.id
        val raw = merge(
            repository.observeResources(),
            repository.observeChanges()
        )
        val filteredById = IdFilteredFlow(raw, id)
        val filteredByType = TypeFilteredFlow(filteredById).adaptFourth()
        val mapped = MappedFlow(filteredByType)
        return SharedStateHolder(mapped, this)
    }

    // Passes on only the resources whose parameter matches the requested id.
    private class IdFilteredFlow(
        private val flow: Flow<DataResource>,
        private val id: Int
    ) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            flow.collect(IdFilterCollector(collector, id))
        }

        private class IdFilterCollector(
            private val collector: FlowCollector<DataResource>,
            private val id: Int
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                if (value.parameter == id) {
                    collector.emit(value)
                }
            }
        }
    }

    // Passes on only the resources fetched with the partial application config.
    private class TypeFilteredFlow(
        private val flow: Flow<DataResource>
    ) : Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            flow.collect(TypeFilterCollector(collector))
        }

        private class TypeFilterCollector(
            private val collector: FlowCollector<DataResource>
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                // The check compares against partialConfig.front, not against partialConfig
                // itself, so resources fetched with any other expand value are dropped even when
                // their id matches.
                if (value.expand == ApplicationRepositoryConfig.partialConfig.front) {
                    collector.emit(value)
                }
            }
        }
    }

    private class MappedFlow(
        private val flow: Flow<DataResource>
    ) : Flow<RepositoryError?> {
        override suspend fun collect(collector: FlowCollector<RepositoryError?>) {
            flow.collect(MapCollector(collector))
        }

        private class MapCollector(
            private val collector: FlowCollector<RepositoryError?>
        ) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                // Every resource that passes both filters produces one emission, and a successful
                // one emits null. For example, the sequence error, success, error emits that
                // error, then null, then the error again, so collectors see the error cleared and
                // then raised.
                collector.emit(value.error)
            }
        }
    }

    private class SharedStateHolder(
        source: Flow<RepositoryError?>,
        owner: DetailsFlowProvider
    ) : StateSource {

        /**
         * With SharingStarted.Eagerly, upstream collection starts as soon as the holder is built,
         * even with no subscribers, and lasts until owner.scope is cancelled. Because of
         * distinctUntilChanged, two successive errors that are equal by == reach collectors only
         * once, and so do two successive nulls.
         */
        private val flow: SharedFlow<RepositoryError?> =
            source
                .distinctUntilChanged()
                .flowOn(Dispatchers.asDispatcher())
                .shareIn(
                    scope = owner.scope,
                    started = SharingStarted.Eagerly,
                    replay = 1
                )

        /**
         * Every access returns the same SharedFlow built in the constructor, so all collectors
         * share one upstream collection and one replay slot.
         */
        override val state: SharedFlow<RepositoryError?>
            get() = flow
    }

}
