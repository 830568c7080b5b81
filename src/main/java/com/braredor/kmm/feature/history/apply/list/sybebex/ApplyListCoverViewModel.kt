package com.braredor.kmm.feature.history.apply.list.sybebex

import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.data.config.ConfigMultiSource
import com.braredor.kmm.ui.DataStore2
import app.fetch.DataResource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import app.fetch.DataResource.Companion.toUiStatus

/**
 * The applied bottom sheet's cover list (covers of the applied sybebex entries merged with the
 * all-covers feed). It was spliced into ApplyListViewModel.kt and stands here on its own; its
 * module, controllers and BookItem rows belong to the cover screens, not to the applications page.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class ApplyListCoverViewModel : BSViewModel(), ApplyListComponent {

    /**
     * distinctUntilChanged keeps the merge below from rerunning when the mapped cover list is
     * equal to the previous one.
     */
    private val historyApplying = module.coverMessageController.items
        .mapLatest { list ->
            list.map<CoversUI.BSCoverUI, SybebexCoverDataUI> { coverDataUI ->
                coverDataUI.coverPresenter.map()
            }
        }
        .distinctUntilChanged()

    /**
     * flatMapLatest cancels the mapping of an older response once a newer one arrives, so a stale
     * result is never emitted after a fresh one.
     */
    override val items = module.getFennozoAllCoverController.observe
        .distinctUntilChanged()
        .mapValue(module.getHomeBSGetCoversUseCase)
        .distinctUntilChanged()
        .flatMapLatest { response ->
            when (response) {
                is ConfigMultiSource -> response.map(module.getMapCoverConfigToBSBookItemUseCase)
                is Loader -> flow { emit(Loader) }
                is ConfigErrorSource -> flowOf(ErrorItem(response.message))
            }
        }
        .combine(historyApplying) { base, applies -> mergeData(base, applies) }
        .distinctUntilChanged()
        .mapDataStore()
        .map2(module.getFennozoCoverDataToUiUseCase)
        .map2(module.getHomeBSCoversLocationUseCase)
        .map { values ->
            values.mapValue { covers ->
                covers.map { cover -> instance(cover) }
            }
        }
        .map(application) {
            options = options.copy(isManual = true)
        }
        .touchAsState(scope, DataStore2.loading())

    /**
     * Nothing passes while loading is true. The same filtered flow is collected twice: once
     * narrowed to DataResourceWrapper values and once unfiltered.
     */
    override fun touchCoversItems() = items
        .from
        .filter { loading.value.not() }
        .also { flow ->
            flow
                .filterIsInstance<DataResourceWrapper>()
                .launch()
            flow.launch()
        }


    override fun backClick() = Event.BackClick()

    /**
     * Applied covers come first. Base sybebex entries whose cover id matches an applied one
     * are dropped, so each cover appears once. Base ids [1, 3, 5] with applied id [3] give 3, 1,
     * 5.
     */
    private fun mergeData(base: ConfigEntry, applies: List<SybebexCoverDataUI>): ConfigEntry {

        val startList: List<BookItem> = applies.map { cover -> BookItem.BelviNex(cover) }
        return when (base) {
            is ConfigMultiSource -> {

                val excludedIds = startList.map { item -> item.coverId }

                // Only sybebex entries of the base survive; any other kind of base item is not
                // carried over.
                val list = base
                    .items
                    .filterIsInstance<BookItem.BelviNex>()
                    .filter { item -> item.coverId !in excludedIds }
                    .map<BookItem.BelviNex, ConfigSource> { item ->
                        SourceSingle(item)
                    }

                SingleObjects(startList, list)
                    .flat()
            }

            else -> base
        }
    }

    // Passes on only the entries that are multi-source configs.
    private class InstanceFilterFlow(private val source: Flow<Any>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            source.collect(InstanceFilterCollector(collector))
        }

        private class InstanceFilterCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // The cast throws for any value that is not a ConfigEntry. Entries that are not
                // multi-source configs are dropped without error.
                val info = value as ConfigEntry
                (info as? ConfigMultiSource)?.let { request ->
                    collector.emit(request)
                }
            }
        }
    }

    // Converts each data resource into a data store.
    private class ItemMappingFlow(private val source: Flow<Any>) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            source.collect(ItemMappingCollector(collector))
        }

        private class ItemMappingCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // Only DataResource is checked at runtime; the list's element type is erased and
                // not verified here.
                value as DataResource
                val dataStore = DataStore2(
                    value.data,
                    value.status.toUiStatus(),
                    value.error?.type,
                    value.request
                )

                collector.emit(dataStore)
            }
        }
    }

    // Drops the events that arrive while loading.
    private class FilteredFlow(
        private val source: Flow<Any>,
        private val viewModel: ApplyListViewModel
    ) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            source.collect(FilteredCollector(collector, viewModel))
        }

        private class FilteredCollector(
            private val collector: FlowCollector<Any>,
            private val viewModel: ApplyListViewModel
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // Throws for any value that is not Unit.
                value as Unit
                // Loading is read at each emission, not once when collection starts.
                if(!(viewModel.loading.value)) {
                    collector.emit(value)
                }
            }
        }
    }
}
