package com.braredor.kmm.feature.applicationintent.list.item

import app.fetch.DataResource2
import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only values whose section is "other". Emission suspends until the wrapped collector
 * has taken the value.
 */
class OtherTypeCollector(
    private val collector: FlowCollector<DataResource2<*>>
) : FlowCollector<DataResource2<*>> {

    override suspend fun emit(value: DataResource2<*>) {
        // The request must be a non-null GetParams. Any other type makes the cast throw, which
        // ends collection of the whole upstream.
        val params = value.request as ApplicationIntentRepositoryConfig.GetParams
        // The comparison is exact and case-sensitive. Values from other sections are dropped
        // silently.
        if (params.rawSection == "other") {
            collector.emit(value)
        }
    }
}

class ForwardingItemFlow(
    private val upstream: Flow<DataResource2<*>>
) : Flow<DataResource2<*>> {

    override suspend fun collect(collector: FlowCollector<DataResource2<*>>) {
        // All filtering here is left to SettingFilterCollector; this flow adds no check of its
        // own.
        upstream.collect(
            SettingFilterCollector(collector)
        )
    }
}

class SoldeNorItemFlow(
    private val upstream: Flow<DataResource2<*>>
) : Flow<DataResource2<*>> {

    override suspend fun collect(collector: FlowCollector<DataResource2<*>>) {
        upstream.collect(SoldeNorCollector(collector))
    }

    private class SoldeNorCollector(
        private val collector: FlowCollector<DataResource2<*>>
    ) : FlowCollector<DataResource2<*>> {

        override suspend fun emit(value: DataResource2<*>) {
            val params = value.request as ApplicationIntentRepositoryConfig.GetParams

            if (params.rawSection == "smart_alert") {
                collector.emit(value)
            }
        }
    }
}

class ActionAvailableItemFlow(
    private val upstream: Flow<DataResource2<*>>
) : Flow<DataResource2<*>> {

    override suspend fun collect(collector: FlowCollector<DataResource2<*>>) {
        upstream.collect(
            ActionAvailableCollector(collector)
        )
    }

    private class ActionAvailableCollector(
        private val collector: FlowCollector<DataResource2<*>>
    ) : FlowCollector<DataResource2<*>> {

        override suspend fun emit(value: DataResource2<*>) {
            val params = value.request as ApplicationIntentRepositoryConfig.GetParams

            // Passes only values whose params match the shared default config. Others are dropped,
            // not held back.
            if (
                params
                    .value
                    .matches(config = ApplicationIntentRepositoryConfig.defaultConfig)
            ) {
                collector.emit(value)
            }
        }
    }
}

class ActionAvailableFlowB(
    private val upstream: Flow<DataResource2<*>>
) : Flow<DataResource2<*>> {

    override suspend fun collect(
        collector: FlowCollector<DataResource2<*>>
    ) {
        upstream.collect(
            ActionAvailableFlowBCollector(collector)
        )
    }

    private class ActionAvailableFlowBCollector(
        private val collector: FlowCollector<DataResource2<*>>
    ) : FlowCollector<DataResource2<*>> {
        override suspend fun emit(value: DataResource2<*>) {
            // Same filter as ActionAvailableItemFlow, with the cast inline, so it can also throw
            // on a foreign request type.
            if (
                (value.request as ApplicationIntentRepositoryConfig.GetParams)
                    .value
                    .matches(config = ApplicationIntentRepositoryConfig.defaultConfig)
            ) {
                collector.emit(value)
            }
        }
    }
}

class RelationInCommonItemFlow(
    private val upstream: Flow<DataResource2<*>>
) : Flow<DataResource2<*>> {

    override suspend fun collect(collector: FlowCollector<DataResource2<*>>) {
        upstream.collect(
            RelationInCommonCollector(collector)
        )
    }

    private class RelationInCommonCollector(
        private val collector: FlowCollector<DataResource2<*>>
    ) : FlowCollector<DataResource2<*>> {

        override suspend fun emit(value: DataResource2<*>) {
            val params = value.request as ApplicationIntentRepositoryConfig.GetParams

            if (params.rawSection == "relation_in_common") {
                collector.emit(value)
            }
        }
    }
}

class ItemSlotFilterFlow(
    private val upstream: Flow<DataResource2<*>>,
    private val items: ApplicationIntentItems
) : Flow<DataResource2<*>> {

    override suspend fun collect(collector: FlowCollector<DataResource2<*>>) {
        upstream.collect(
            ItemSlotFilterCollector(collector, items)
        )
    }

    private class ItemSlotFilterCollector(
        private val collector: FlowCollector<DataResource2<*>>,
        private val items: ApplicationIntentItems
    ) : FlowCollector<DataResource2<*>> {

        override suspend fun emit(value: DataResource2<*>) {
            val id = (value.request as ApplicationIntentRepositoryConfig.GetParams).index
            // The current id is read again for every value, so a change in items takes effect on
            // the next emission without collecting again. If it is 3, a value with index 3 passes
            // and index 4 is dropped.
            val currentId = items.getCurrentId()
            // While no current id is set, every value is dropped; nothing is buffered for later.
            if (currentId != null && id == currentId) {
                collector.emit(value)
            }
        }
    }
}

class ItemSlotMatchFlow(
    private val upstream: Flow<DataResource2<*>>,
    private val items: ApplicationIntentItems
) : Flow<DataResource2<*>> {

    override suspend fun collect(collector: FlowCollector<DataResource2<*>>) {
        upstream.collect(
            ItemSlotMatchCollector(collector, items)
        )
    }

    private class ItemSlotMatchCollector(
        private val collector: FlowCollector<DataResource2<*>>,
        private val items: ApplicationIntentItems
    ) : FlowCollector<DataResource2<*>> {

        override suspend fun emit(value: DataResource2<*>) {
            val id = (value.request as ApplicationIntentRepositoryConfig.GetParams).index
            // Same rule as ItemSlotFilterFlow: a null current id blocks every value.
            val currentId = items.getCurrentId()
            if (currentId != null && id == currentId) {
                collector.emit(value)
            }
        }
    }
}

class ItemIdMatchFlow(
    private val upstream: Flow<DataResource2<*>>,
    private val items: ApplicationIntentItems
) : Flow<DataResource2<*>> {

    override suspend fun collect(
        collector: FlowCollector<DataResource2<*>>
    ) {

        upstream.collect(
            ItemIdMatchCollector(collector, items)
        )
    }

    private class ItemIdMatchCollector(
        private val collector: FlowCollector<DataResource2<*>>,
        private val items: ApplicationIntentItems
    ) : FlowCollector<DataResource2<*>> {

        override suspend fun emit(value: DataResource2<*>) {
            val id = (value.request as ApplicationIntentRepositoryConfig.GetParams).index
            // The id is looked up per value here too, and a null id passes nothing.
            val currentId = items.getCurrentId()
            if (currentId != null && (id == currentId)) {
                collector.emit(value)
            }
        }
    }
}
