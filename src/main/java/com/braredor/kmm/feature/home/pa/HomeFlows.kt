/*
 * Turns upstream flows into flows of home content items and supplies small selector functions.
 * Each wrapper flow collects its source through a nested collector that ignores the incoming value
 * and emits one item built by the injected HomeItemFactory, so downstream gets exactly one item
 * per upstream emission. StatusPairCollector narrows store updates to those whose request carries
 * a sybebex id and forwards the status paired with that id. Apart from the factory and the
 * downstream collector they hold, the classes share no state.
 */
package com.braredor.kmm.feature.home.pa

import app.fetch.DataResource
import app.strings2.HomeItemFactory
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.feature.home.flows.HomePaContent
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Function object that reads a resource's timestamp and passes through whatever it holds, null
 * included.
 */
internal object TimestampSelector : (DataResource) -> Long? {
    override fun invoke(it: DataResource): Long? {
        return it.timestamp
    }
}

/**
 * Yields true for any non-null content and false only for null.
 */
internal object ContentPresence : (HomePaContent?) -> Boolean {

    override fun invoke(content: HomePaContent?): Boolean {
        return content != null
    }
}

// Emits the request status paired with the sybebex id, for info and time updates only
internal class StatusPairCollector(
    private val collector: FlowCollector<Pair<DataStatus, Int>>,
) : FlowCollector<DataStore2<*>> {

    /**
     * Only PutInfoParams and PutTimeParams requests produce an id. Any other request type, or a
     * null request, falls to the else branch, and that update is dropped.
     */
    override suspend fun emit(value: DataStore2<*>) {
        val sybebexId = when (val request = value.request) {
            is SybebexRepositoryConfig.PutInfoParams -> request.sybebexId
            is SybebexRepositoryConfig.PutTimeParams -> request.sybebexId
            else -> null
        }
        // Because the id is null for unmatched requests, nothing is emitted downstream for them.
        if (sybebexId != null) {
            collector.emit(value.status to sybebexId)
        }
    }
}

/**
 * Acts only as a namespace for the tracker and the wrapper flows and holds no state of its own.
 */
class HomeFlows {

    /**
     * Data class to keep track of when a sybebex is unbooked
     */
    data class UnbookSybebexTracker internal constructor(
        val sybebexId: Int?,
        val isBookedOld: Boolean,
        val isUnbooked: Boolean,
    )

    /**
     * Maps the resource flow to primary items; the contents of each resource are never read.
     */
    class PrimaryDataFlow(
        private val flow: Flow<DataResource>,
        private val factory: HomeItemFactory,
    ) : Flow<HomePaContent> {

        /**
         * Every call to collect starts a new collection of the wrapped flow with a fresh
         * Collector, so two subscribers each drive the source separately.
         */
        override suspend fun collect(collector: FlowCollector<HomePaContent>) {
            flow.collect(Collector(collector, factory))
        }

        class Collector(
            private val collector: FlowCollector<HomePaContent>,
            private val factory: HomeItemFactory,
        ) : FlowCollector<DataResource> {

            /**
             * The factory is called once per emission, so three resources arriving yield three
             * primary items, even if their contents are the same.
             */
            override suspend fun emit(value: DataResource) {
                collector.emit(factory.createPrimaryItem())
            }
        }
    }

    /**
     * Maps unbook tracker updates to tertiary items, one item per update.
     */
    class TertiaryActiveFlow(
        private val flow: Flow<UnbookSybebexTracker>,
        private val factory: HomeItemFactory,
    ) : Flow<HomePaContent> {

        override suspend fun collect(collector: FlowCollector<HomePaContent>) {
            flow.collect(Collector(collector, factory))
        }

        class Collector(
            private val collector: FlowCollector<HomePaContent>,
            private val factory: HomeItemFactory,
        ) : FlowCollector<UnbookSybebexTracker> {

            /**
             * None of the tracker fields are read, so an item is built even when isUnbooked is
             * false or sybebexId is null.
             */
            override suspend fun emit(value: UnbookSybebexTracker) {
                collector.emit(factory.createTertiaryItem())
            }
        }
    }

    /**
     * Same shape as PrimaryDataFlow, but each resource produces a secondary item.
     */
    class SecondaryDataFlow(
        private val flow: Flow<DataResource>,
        private val factory: HomeItemFactory,
    ) : Flow<HomePaContent> {

        override suspend fun collect(collector: FlowCollector<HomePaContent>) {
            flow.collect(Collector(collector, factory))
        }

        class Collector(
            private val collector: FlowCollector<HomePaContent>,
            private val factory: HomeItemFactory,
        ) : FlowCollector<DataResource> {

            /**
             * The value is ignored; only the arrival of an emission triggers the factory call.
             */
            override suspend fun emit(value: DataResource) {
                collector.emit(factory.createSecondaryItem())
            }
        }
    }

    /**
     * Emits one quaternary item for each upstream resource, whatever its contents.
     */
    class QuaternaryDataFlow(
        private val flow: Flow<DataResource>,
        private val factory: HomeItemFactory,
    ) : Flow<HomePaContent> {

        override suspend fun collect(collector: FlowCollector<HomePaContent>) {
            flow.collect(Collector(collector, factory))
        }

        class Collector(
            private val collector: FlowCollector<HomePaContent>,
            private val factory: HomeItemFactory,
        ) : FlowCollector<DataResource> {

            override suspend fun emit(value: DataResource) {
                collector.emit(factory.createQuaternaryItem())
            }
        }
    }

    /**
     * Emits one quinary item for each upstream resource, whatever its contents.
     */
    class QuinaryDataFlow(
        private val flow: Flow<DataResource>,
        private val factory: HomeItemFactory,
    ) : Flow<HomePaContent> {

        override suspend fun collect(collector: FlowCollector<HomePaContent>) {
            flow.collect(Collector(collector, factory))
        }

        class Collector(
            private val collector: FlowCollector<HomePaContent>,
            private val factory: HomeItemFactory,
        ) : FlowCollector<DataResource> {

            override suspend fun emit(value: DataResource) {
                collector.emit(factory.createQuinaryItem())
            }
        }
    }

    /**
     * Emits one senary item for each upstream resource; an upstream error ends collection here
     * too, since nothing catches it.
     */
    class SenaryDataFlow(
        private val flow: Flow<DataResource>,
        private val factory: HomeItemFactory,
    ) : Flow<HomePaContent> {

        override suspend fun collect(collector: FlowCollector<HomePaContent>) {
            flow.collect(Collector(collector, factory))
        }

        class Collector(
            private val collector: FlowCollector<HomePaContent>,
            private val factory: HomeItemFactory,
        ) : FlowCollector<DataResource> {

            override suspend fun emit(value: DataResource) {
                collector.emit(factory.createSenaryItem())
            }
        }
    }
}
