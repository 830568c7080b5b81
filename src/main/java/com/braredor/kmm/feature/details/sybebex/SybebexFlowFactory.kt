/*
 * Turns the repository's response and record streams into one shared stream of errors for a single
 * sybebex id. createSybebexFlow merges both sources, FilterByIdFlow keeps only resources whose
 * parameter equals the id, ExtractRecordFlow maps each remaining resource to its error, and
 * SybebexFlowHolder drops repeats and shares the result in the view model's scope. The custom Flow
 * classes do nothing until collected, and collection starts at once because sharing is eager. bind
 * and errors are only aliases for createSybebexFlow and flow.
 */
package com.braredor.kmm.feature.details.sybebex

import app.sybebex.repository.SybebexRepository
import app.errors.RepositoryError
import app.fetch.DataResource
import com.braredor.kmm.util.adapt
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
 * Shares the errors of the repository resources that belong to a given sybebex.
 */
abstract class SybebexFlowFactory: ScopedViewModel() {

    abstract val repository : SybebexRepository

    interface SybebexFlow {
        fun flow(): Flow<RepositoryError?>
        // The name the sybebex details screen reads.
        fun errors(): Flow<RepositoryError?> = flow()
    }

    // The form the sybebex details screen calls.
    fun bind(input: SybebexRequest): SybebexFlow = createSybebexFlow(input)

    interface SybebexRequest {
        val sybebexId: Int
    }

    /**
     * Builds the per-sybebex pipeline: responses and records are merged, narrowed to this id,
     * then reduced to their error.
     */
    fun createSybebexFlow(input: SybebexRequest): SybebexFlow {
        // Each call builds its own holder, so each call starts a separate eager collection of both
        // repository flows in scope, even when the id was already bound.
        return SybebexFlowHolder(
            source = run {
                val sybebexId = input.sybebexId
                ExtractRecordFlow(
                    source = FilterByIdFlow(
                        sybebexId = sybebexId,
                        source = merge(
                            repository.getResponses(),
                            repository.getRecords(),
                        ),
                    ).adapt(),
                )
            },
            factory = this,
        )
    }

    private class SybebexFlowHolder(source: Flow<RepositoryError?>, factory: SybebexFlowFactory): SybebexFlow {

        /**
         * distinctUntilChanged drops consecutive repeats, so errors null, null, E, E reach
         * subscribers as null, E. replay = 1 hands the latest error to anyone subscribing later,
         * and Eagerly starts collecting before any subscriber and keeps going for as long as
         * factory.scope lives.
         */
        private val flow = source.distinctUntilChanged().flowOn(
            Dispatchers.asDispatcher(),
        ).shareIn(
            scope = factory.scope,
            started = SharingStarted.Eagerly,
            replay = 1,
        )

        override fun flow(): SharedFlow<RepositoryError?> {
            return flow
        }


    }

    private class FilterByIdFlow(
        private val sybebexId: Int,
        private val source: Flow<DataResource>,
    ) : Flow<DataResource> {
        /**
         * A new filtering collector wraps the downstream collector on each collection, so no state
         * is kept between collectors.
         */
        override suspend fun collect(
            collector: FlowCollector<DataResource>,
        ) = source.collect(
            FilterByIdCollector(
                sybebexId = sybebexId,
                collector = collector,
            ),
        )

        private class FilterByIdCollector(
            private val sybebexId: Int,
            private val collector: FlowCollector<DataResource>,
        ) : FlowCollector<DataResource> {
            // The match uses equals on the untyped parameter, so it holds only when the parameter
            // equals the Int id, for example an Int 7 for sybebexId 7.
            override suspend fun emit(
                value: DataResource,
            ) {
                // Resources for any other sybebex are dropped, so they emit nothing
                // downstream.
                if (value.id == sybebexId) {
                    collector.emit(value)
                }
            }
        }
    }

    private class ExtractRecordFlow(private val source: Flow<DataResource>): Flow<RepositoryError?> {

        override suspend fun collect(
            collector: FlowCollector<RepositoryError?>
        ) = source.collect(
            ExtractRecordCollector(
                collector = collector,
            ),
        )

        private class ExtractRecordCollector(private val collector: FlowCollector<RepositoryError?>): FlowCollector<DataResource> {

            // Every resource yields its error, null included, so a resource without an error emits
            // null and replaces the previous error for subscribers.
            override suspend fun emit(
                value: DataResource,
            ) = collector.emit(value.error)

        }

    }

}

/** The sybebex id a resource was requested for. */
private val DataResource.id: Any? get() = parameter
