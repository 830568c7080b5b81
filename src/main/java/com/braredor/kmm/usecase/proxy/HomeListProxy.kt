/*
 * Builds the home list state for one expanded target and publishes it as DataStore2 events. The
 * home use case's days flow is passed through keepIfMatchesTarget with targetExpand and shared;
 * its status, error and request fields become separate flows. Alert and config changes, list
 * deltas and swipe actions are folded into running lists of (item, KeyAction) pairs. Those lists
 * are applied to the latest shared list to replace updated items and drop removed ones. All four
 * results are combined, debounced and emitted from the given scope.
 */
package com.braredor.kmm.usecase.proxy

import app.errors.ErrorType
import app.model.Sybebex
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.SybebexUseCase
import com.braredor.kmm.usecase.list.HomeListUseCase
import com.braredor.kmm.util.KeyAction
import com.braredor.kmm.util.accumulateDeltas
import com.braredor.kmm.util.accumulateThird
import com.braredor.kmm.util.adaptNinth
import com.braredor.kmm.util.adaptSeventh
import com.braredor.kmm.util.adaptThird
import com.braredor.kmm.util.distinctByKey
import com.braredor.kmm.util.keepIfMatchesTarget
import com.braredor.kmm.util.debounceAfterFirst
import com.braredor.kmm.util.withLatestFrom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import viewmodel.ScopedViewModel
import app.expand.FrontSourceExpand

class HomeListProxy(
    targetExpand: Flow<FrontSourceExpand?>,
    homeListUseCase: HomeListUseCase,
    sybebexActionUseCase: SybebexUseCase,
    targetSwipe: Flow<Pair<Int, KeyAction>?>,
    scope: CoroutineScope,
) : ScopedViewModel() {

    /**
     * Replay of 1 means a collector that subscribes late still gets the latest combined state at
     * once.
     */
    val events = MutableSharedFlow<DataStore2<DataList>>(1)

    init{
        // Shared eagerly with replay 1, so the days flow is collected once and from the start. The
        // three field flows, accumulateThird and withLatestFrom all read this one stream, and each
        // gets the latest value when it starts collecting.
        val upstream = homeListUseCase.daysFlow
            .keepIfMatchesTarget(targetExpand)
            .shareIn(
                scope,
                SharingStarted.Companion.Eagerly,
                1
            )

        // Each of these emits one field per upstream emission, so status, error and request change
        // in step with the list.
        val ui = UiStateFlow(upstream)
        val error = ListFlow(upstream)
        val config = ConfigFlow(upstream)

        // Alert and config emissions share one path, so changes from either source are matched
        // against the shown list the same way.
        val combinedData = merge(sybebexActionUseCase.alertsFlow, sybebexActionUseCase.configFlow)
            .keepIfMatchesTarget(targetExpand)
            .adaptThird<Sybebex>()
            .withLatestFrom(upstream) { alertsValue, daysList ->
                val sybebex = daysList?.data?.data?.find {
                    // The cast assumes every list item is a Sybebex, and it throws otherwise.
                    alertsValue.data?.sybebexId == (it as Sybebex).sybebexId
                }
                // An alert or config change passes only when its sybebexId is in the latest
                // shown list. Otherwise it maps to null and is dropped below.
                sybebex?.let { alertsValue }
            }
            .filterNotNull()
            .adaptSeventh()

        // This stream feeds both deletedItems and sybebexChanges, so list deltas reach both
        // accumulations.
        val updatesFow = homeListUseCase.daysFlow.keepIfMatchesTarget(targetExpand).adaptThird<DataList>().distinctByKey().adaptNinth()

        // a null swipe target resets the accumulated list
        val deletedItems = merge(targetSwipe, updatesFow).scan(emptyList<Pair<Int, KeyAction>>()) { updates, targetkey ->
            targetkey?.let {
                // Only the newest action per id is kept, and it moves to the end. For example,
                // [(5, KEY_UPDATE)] plus (5, KEY_DECREMENT) gives [(5, KEY_DECREMENT)].
                val cleanUpdateList = updates.filter { it.first != targetkey.first }
                (cleanUpdateList + targetkey)
            } ?: emptyList()
        }

        val sybebexChanges = merge(combinedData, updatesFow).accumulateDeltas(emptyList()) { it }

        // combine emits nothing until all three inputs have emitted once. After that, any change
        // in one of them recomputes the list from the latest value of each.
        val stateChanges = combine(upstream.accumulateThird(), sybebexChanges, deletedItems) { preValue, babysittings, deletedItems ->

            val updatedBabysittings = babysittings
                .filter { it.second == KeyAction.KEY_UPDATE }
                .map { it.first as Sybebex }

            // KEY_DECREMENT marks an item as removed, and KEY_UPDATE marks it as replaced.
            val deletedBabysittings = babysittings
                .filter { it.second == KeyAction.KEY_DECREMENT }
                .map { it.first as Sybebex }

            // Swiped ids are removed by id alone, separately from the removed Sybebex objects
            // above.
            val deletedBabysittingsIds = deletedItems
                .filter { it.second == KeyAction.KEY_DECREMENT }
                .map { it.first }

            /* update data list */
            val updatedData = (preValue.data?.data as List<Sybebex>?)?.run {
                // Example: with ids 1, 2 and 3, a removed Sybebex 2 and a swiped id 3, only 1 is
                // left. Then 1 is replaced by its updated copy if there is one.
                val filteredList = this
                    .filter { it.sybebexId !in deletedBabysittings.map { it.sybebexId } }
                    .filter { it.sybebexId !in deletedBabysittingsIds }
                filteredList.map { sybebex ->
                    updatedBabysittings.find { sybebex.sybebexId == it.sybebexId }
                        ?: sybebex
                }
            } ?: listOf()

            // totalCount drops by the number of rows removed. For example, with a total of 40 and
            // a list that shrinks from 3 to 1, the new total is 38, and it never goes below 0. The
            // result is null when the previous state has no data.
            preValue.data?.copy(
                data = updatedData,
                dataIds = updatedData.joinToString(",") { it.sybebexId.toString() },
                totalCount = maxOf(
                    0, preValue.data.totalCount - (preValue.data.data.size - updatedData.size)
                )
            )
        }

        // configEntry!! throws when the latest request is null, which ends this launched
        // collection.
        combine(ui, stateChanges, error, config){ uiState, listData, errorList, configEntry ->
            DataStore2(
                data = listData,
                status = uiState,
                error = errorList,
                request = configEntry!!
            )
        }
            .debounceAfterFirst()
            .onEach { events.emit(it) }
            .launchIn(scope)
    }

    /**
     * A cold flow that collects the holder and forwards only each value's status. Every collect
     * starts a new collection of the holder.
     */
    class UiStateFlow(private val holder: Flow<DataStore2<*>>) : Flow<DataStatus> {
        override suspend fun collect(collector: FlowCollector<DataStatus>) {
            holder.collect(UiStateCollector(collector))
        }

        /**
         * This adapter reads the field and emits it, unchanged, to the downstream collector.
         */
        class UiStateCollector(private val collector: FlowCollector<DataStatus>) : FlowCollector<DataStore2<*>> {
            override suspend fun emit(value: DataStore2<*>) {
                collector.emit(value.status)
            }
        }
    }

    /**
     * Forwards only each value's error, and it emits null when there is none.
     */
    class ListFlow(private val holder: Flow<DataStore2<*>>) : Flow<ErrorType?> {
        override suspend fun collect(collector: FlowCollector<ErrorType?>) {
            holder.collect(ListCollector(collector))
        }

        class ListCollector(private val collector: FlowCollector<ErrorType?>) : FlowCollector<DataStore2<*>> {
            override suspend fun emit(value: DataStore2<*>) {
                collector.emit(value.error)
            }
        }
    }

    /**
     * Forwards only each value's request, which may be null.
     */
    class ConfigFlow(private val holder: Flow<DataStore2<*>>) : Flow<ConfigEntry?> {
        override suspend fun collect(collector: FlowCollector<ConfigEntry?>) {
            holder.collect(ConfigCollector(collector))
        }

        class ConfigCollector(private val collector: FlowCollector<ConfigEntry?>) : FlowCollector<DataStore2<*>> {
            override suspend fun emit(value: DataStore2<*>) {
                collector.emit(value.request)
            }
        }
    }
}
