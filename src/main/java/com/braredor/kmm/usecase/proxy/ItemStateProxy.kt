/*
 * Merges a paged list with rows that are added, updated or removed elsewhere into one state, and
 * emits that state through a replaying shared flow. The shared page list supplies the status,
 * error and request, the first page's total, and the de-duplicated rows. Each change flow feeds
 * both a per-row change list and a running count delta, and reload emissions reset both. The init
 * block combines all of these into a copy of the last page's DataList and emits it in the given
 * scope.
 */
package com.braredor.kmm.usecase.proxy

import app.expand.FrontSourceExpand
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.distinctStates
import com.braredor.kmm.util.filterSuccess
import com.braredor.kmm.util.keepIfMatchesTarget
import com.braredor.kmm.util.mergeDistinctItems
import com.braredor.kmm.util.onReload
import com.braredor.kmm.util.toDecreasedItem
import com.braredor.kmm.util.toIncreasedItem
import com.braredor.kmm.util.toResetItem
import com.braredor.kmm.util.toUpdatedItem
import entity.Identifiable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import viewmodel.ScopedViewModel
import kotlin.math.max

/**
 * predicate is what mergeDistinctItems uses to decide that a changed row and a loaded row are the
 * same row.
 */
class ItemStateProxy(
    targetExpand: Flow<FrontSourceExpand?>,
    itemsFlow: Flow<List<Pair<*, DataStore2<DataList>>>>,
    increaseItemFlow: Flow<Identifiable>,
    updateItemFlow: Flow<Identifiable>,
    decreaseItemFlow: Flow<Identifiable>,
    scope: CoroutineScope,
    predicate: (Identifiable, Identifiable) -> Boolean,
    tag: String
) : ScopedViewModel() {

    /**
     * The application intent list's form: added and removed rows come as stores (only an
     * Identifiable row among their data counts), and two rows are the same when the key selector
     * gives them the same key.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        targetExpand: Flow<FrontSourceExpand?>,
        itemsFlow: Flow<List<Pair<*, DataStore2<DataList>>>>,
        increaseItemFlow: Flow<DataStore2<*>>,
        updateItemFlow: Flow<Identifiable>,
        decreaseItemFlow: Flow<DataStore2<*>>,
        scope: CoroutineScope,
        key: (Nothing) -> Any?,
        tag: String,
    ) : this(
        targetExpand,
        itemsFlow,
        increaseItemFlow.mapNotNull { it.data as? Identifiable },
        updateItemFlow,
        decreaseItemFlow.mapNotNull { it.data as? Identifiable },
        scope,
        { old, new -> (key as (Any?) -> Any?).let { selector -> selector(old) == selector(new) } },
        tag,
    )

    /**
     * With replay = 1, a collector that subscribes late still receives the latest merged state.
     */
    private val _eventFlow = MutableSharedFlow<DataStore2<DataList>>(replay = 1)
    val eventFlow = _eventFlow

    // The merged section state, as the application intent list reads it.
    fun stateFlow(): Flow<DataStore2<DataList>> = eventFlow

    /**
     * Eagerly starts collecting pages at once in scope, so every derived flow below shares this
     * one upstream and each starts from the newest page list.
     */
    private val stateFlow = itemsFlow.shareIn(scope, SharingStarted.Eagerly, 1)

    /**
     * mapNotNull skips page lists whose last page has no status. Because the combine in init waits
     * for a value here, nothing is emitted until such a page arrives.
     */
    private val firstItemInfo = stateFlow.mapNotNull {
        it.lastOrNull()?.second?.status
    }
    private val firstItemTarget = stateFlow.map {
        it.lastOrNull()?.second?.error
    }
    private val firstItemConfig = stateFlow.mapNotNull {
        it.lastOrNull()?.second?.request
    }
    /**
     * The total is read from the first page, not the last, and only on reload emissions.
     */
    private val firstItemCount = stateFlow.onReload().mapNotNull {
        it.firstOrNull()?.second?.data?.totalCount
    }
    /**
     * The cast throws if a page holds a row that is not Identifiable. distinctBy keeps the first
     * occurrence, so a row repeated across pages stays where the earliest page has it.
     */
    private val distinctItemList = stateFlow.map {
        it.map { item -> item.second.data?.data ?: emptyList() }.flatten().map { item -> item as Identifiable }.distinctBy { item -> item.uniqueId }
    }

    private val updateItemItemFlow = updateItemFlow
        .keepIfMatchesTarget(targetExpand)
        .filterSuccess()
        .toUpdatedItem()

    /**
     * Only increases that match the current target enter the row list. increaseCountFlow below
     * counts every successful increase.
     */
    private val increaseItemItemFlow = increaseItemFlow
        .keepIfMatchesTarget(targetExpand)
        .filterSuccess()
        .toIncreasedItem()

    private val increaseCountFlow = increaseItemFlow
        .filterSuccess()
        .map {
            1
        }
    private val decreaseItemItemFlow = decreaseItemFlow
        .filterSuccess()
        .toDecreasedItem()
    private val decreaseCountFlow = decreaseItemFlow
        .filterSuccess()
        .map {
            -1
        }

    private val listItemSizeFlow = stateFlow.onReload().toResetItem()

    private val addRemoveCountFlow = stateFlow.onReload().map {
        0
    }

    // A zero delta resets the running count
    private val totalCountFlow = merge(increaseCountFlow, decreaseCountFlow, addRemoveCountFlow)
        .runningReduce { accumulator, addRemove ->
            if (addRemove == 0) {
                0
            } else {
                // For example, the deltas +1, +1, -1 yield 1, 2, 1, and a later reload's 0 starts
                // counting over from 0.
                accumulator + addRemove
            }
        }
        .onStart {
            // onStart sits after runningReduce, so this 0 goes straight downstream and the combine
            // below can emit before any change arrives.
            emit(0)
        }

    /**
     * With a page count of 10 and a delta of -12, max gives 0 rather than -2.
     */
    private val totalCountFlowFinal = combine(firstItemCount, totalCountFlow) { fromPage, additional ->
        max(fromPage + additional, 0)
    }

    // A null value clears the list, otherwise the item replaces any entry with the same id
    private val itemListFlow = merge(increaseItemItemFlow, decreaseItemItemFlow, updateItemItemFlow, listItemSizeFlow)
        .scan(initial = listOf<Pair<Identifiable, Any?>>()) { accumulator, value ->
            value?.let { newItem ->
                accumulator.filter {
                    // The old entry is dropped and the new one appended, so a changed row moves to
                    // the end: [A, B] plus B' gives [A, B'].
                    it.first.uniqueId != newItem.first.uniqueId
                } + newItem
            } ?: listOf()
        }

    init {
        // Each inner value is the last page's DataList with the merged rows and the adjusted
        // count, or null when no page or page data exists.
        combine(
            firstItemInfo,
            combine(
                distinctItemList.mergeDistinctItems(itemListFlow, predicate = predicate),
                totalCountFlowFinal,
                stateFlow
            ) { items, count, pages ->
                pages.lastOrNull()?.second?.data?.copy(data = items, totalCount = count)
            },
            firstItemTarget,
            firstItemConfig
        ) { a, b, d, e ->
            DataStore2(
                data = b,
                status = a,
                error = d,
                request = e
            )
        }
            .distinctStates()
            .onEach {
                // Collection runs in the constructor's scope argument.
                eventFlow.emit(it)
            }
            .launchIn(scope)
    }
}
