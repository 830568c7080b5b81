/*
 * Builds one list state out of a base list stream and separate add, update and remove streams, all
 * wired up in the init block. The base stream is shared once and fanned out into small adapter
 * flows that pull the status, error, request, count and item list out of each DataStore2. Add,
 * update, remove and replace events become deltas, which are accumulated per Card firstId and per
 * Int id and then applied over the latest base list. A separate running counter adjusts the base
 * total count, and the combined DataStore2 is pushed into resultFlow by a collector launched in
 * the given scope.
 */
package com.braredor.kmm.usecase.proxy

import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.ItemList
import com.braredor.kmm.util.accumulateDeltas
import com.braredor.kmm.util.applyListDeltasWithIds
import com.braredor.kmm.util.distinctByKeyWith
import com.braredor.kmm.util.filterItemState
import com.braredor.kmm.util.filterRemoval
import com.braredor.kmm.util.filterReplacement
import com.braredor.kmm.util.keepIfMatchesTarget
import com.braredor.kmm.util.debounceAfterFirst
import com.braredor.kmm.util.toAddDeltas
import com.braredor.kmm.util.toRemoveDeltas
import com.braredor.kmm.util.toReplaceDeltas
import com.braredor.kmm.util.toUpdateDeltas
import app.errors.ErrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.shareIn
import kotlin.math.max
import app.model.Card
import viewmodel.ScopedViewModel
import app.expand.FrontSourceExpand

/**
 * Keeps a shared item list state in sync with add, update and remove events
 * and publishes the merged state on [resultFlow].
 */
class ItemListPipeline(
    targetExpand: Flow<FrontSourceExpand?>,
    itemsFlow: Flow<DataStore2<ItemList>>,
    increaseItemFlow: Flow<DataStore2<ItemList>>,
    updateItemFlow: Flow<DataStore2<ItemList>>,
    decreaseItemFlow: Flow<Card>,
    decreaseIdFlow: Flow<Int>,
    scope: CoroutineScope,
) : ScopedViewModel() {

    /**
     * A replay of 1 lets a collector that subscribes late still receive the latest merged state.
     */
    val resultFlow = MutableSharedFlow<DataStore2<ItemList?>>(replay = 1)

    init {
        // Shared eagerly with one replayed value, so the many flows derived from items below reuse
        // a single upstream collection. That collection starts as soon as the scope runs, not on
        // the first subscriber.
        val items = itemsFlow.keepIfMatchesTarget(targetExpand)
            .shareIn(scope, SharingStarted.Eagerly, 1)
        val itemIdempotent = items.distinctByKeyWith { entity: Card -> entity.firstId }
        val itemFlowList = ItemListFlow(itemIdempotent)
        val addIdFill = increaseItemFlow.keepIfMatchesTarget(targetExpand).filterItemState().toAddDeltas()
        // Shadows the constructor parameter of the same name. From here on, the name refers to the
        // filtered flow, which feeds only the size signal.
        val increaseItemFlow = increaseItemFlow.filterItemState()
        val signalIncreaseItemSize = IncreaseSignalFlow(increaseItemFlow)
        val updateIdFill = updateItemFlow.keepIfMatchesTarget(targetExpand).filterItemState().toUpdateDeltas()
        // Card removals and Int id removals stay in separate delta streams because they are
        // accumulated below with different key types.
        val removeItemFlow = toRemoveDeltas(filterRemoval(decreaseItemFlow))
        val removeIdFlow = toRemoveDeltas(filterRemoval(decreaseIdFlow))
        // Each removal from either source counts once toward the size decrement, whatever type it
        // carries.
        val removeIdFill = merge(decreaseItemFlow, decreaseIdFlow).filterRemoval()

        val signalRemoveItemSize = DecreaseSignalFlow(removeIdFill)
        val itemFlow = items.keepIfMatchesTarget(targetExpand).filterItemState().filterReplacement().toReplaceDeltas()

        // Emits a 0 for each replacement, which the running counter below treats as a reset.
        val itemSize = ZeroSignalFlow(items.filterItemState().filterReplacement())

        // The firstId key selector decides which Card deltas refer to the same entry, and the
        // empty list is where accumulation starts.
        val listResultFlow =
            accumulateDeltas(
                merge(addIdFill, removeItemFlow, updateIdFill, itemFlow),
                listOf()
            ) { entity: Card -> entity.firstId }

        val idResultFlow = accumulateDeltas(
            merge(removeIdFlow, itemFlow),
            listOf()
        ) { id: Int -> id }

        // Running size change since the last list replacement (a 0 signal resets it),
        // added to the total count of the shared state.
        val totalResultFlow = combine(
            ExpandedCountFlow(items),
            merge(signalIncreaseItemSize, signalRemoveItemSize, itemSize)
                .runningReduce { a, b ->
                    if (b == 0) 0 else a + b
                }
                .onStart { emit(0) }
        ) { a, b -> max(a + b, 0) }

        // combine emits only after every source has emitted at least once, so nothing is published
        // until items has produced a status, an error, a request, a non-null item list and a
        // non-null total count. The idCount comes from totalResultFlow: a total of 10 with two
        // adds gives 12, a replacement brings it back to 10, and a total of 1 with three removals
        // is clamped to 0.
        val merge = combine(
            ItemUiMapFlow(items),
            combine(
                applyListDeltasWithIds(
                    itemFlowList,
                    listResultFlow,
                    idResultFlow,
                    itemKey = { entity: Card -> entity.firstId },
                    idKey = { id: Int -> id }
                ),
                totalResultFlow,
                items
            ) { data, idCount, result ->
                val newItems = result.data?.copy(data = data, totalCount = idCount)
                // Null when the latest shared state carries no data, which is why the published
                // type uses ItemList?.
                newItems
            },
            ItemTypeFlow(items), ItemConfigFlow(items)
        ) { status, data, type, info -> DataStore2<ItemList?>(data, status, type, info) }.debounceAfterFirst()

        // The collector runs in the constructor's scope, so publishing stops when that scope is
        // cancelled.
        merge.onEach {
            resultFlow.emit(it)
        }.launchIn(scope)
    }

    /**
     * Maps each shared state to its status. ItemTypeFlow and ItemConfigFlow do the same for the
     * error and the request.
     */
    private class ItemUiMapFlow(private val upstream: Flow<DataStore2<ItemList>>) : Flow<DataStatus> {
        override suspend fun collect(collector: FlowCollector<DataStatus>) {
            upstream.collect { collector.emit(it.status) }
        }
    }

    private class ItemTypeFlow(private val upstream: Flow<DataStore2<ItemList>>) : Flow<ErrorType?> {
        override suspend fun collect(collector: FlowCollector<ErrorType?>) {
            upstream.collect { collector.emit(it.error) }
        }
    }

    private class ItemConfigFlow(private val upstream: Flow<DataStore2<ItemList>>) : Flow<ConfigEntry> {
        override suspend fun collect(collector: FlowCollector<ConfigEntry>) {
            upstream.collect { collector.emit(it.request) }
        }
    }

    /**
     * Skips states whose data or totalCount is null, so the total combine waits until a count is
     * known.
     */
    private class ExpandedCountFlow(private val upstream: Flow<DataStore2<ItemList>>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect { dataStore2 ->
                dataStore2.data?.totalCount?.let { collector.emit(it) }
            }
        }
    }

    /**
     * Applies the same null skipping to the item list, so applyListDeltasWithIds receives only
     * non-null base lists.
     */
    private class ItemListFlow(private val upstream: Flow<DataStore2<ItemList>>) : Flow<List<Card>> {
        override suspend fun collect(collector: FlowCollector<List<Card>>) {
            upstream.collect { dataStore2 ->
                dataStore2.data?.data?.let { collector.emit(it) }
            }
        }
    }

    /**
     * Turns every upstream value into +1, whatever its content. DecreaseSignalFlow and
     * ZeroSignalFlow below emit -1 and 0 in the same way.
     */
    private class IncreaseSignalFlow(private val upstream: Flow<*>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect { collector.emit(1) }
        }
    }

    private class DecreaseSignalFlow(private val upstream: Flow<*>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect { collector.emit(-1) }
        }
    }

    private class ZeroSignalFlow(private val upstream: Flow<*>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect { collector.emit(0) }
        }
    }

}
