/*
 * Wires a history RecyclerView to its adapter and turns the adapter's callbacks into shared flows.
 * HistoryBsListViewImpl finds the views and attaches HistoryItemAdapter and a linear layout
 * manager at construction. It hands both list updates and event creation to
 * HistoryBsListViewHelper. createEvents builds each stream, sets its dispatcher and shares it
 * eagerly in the given scope, then packs the streams into HistoryBsItemEvents. Two small
 * collectors reshape adapter output: one keeps only error requests, the other turns positions into
 * bare signals.
 */
package com.braredor.kmm.feature.history.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braredor.kmm.data.config.HistoryConfigs
import com.braredor.kmm.feature.history.history.sybebex.HistoryItem
import com.braredor.ui.util.createLinearLayoutManager
import com.braredor.ui.widget.WrapperLinearLayoutManager
import com.braredor.util.behavior.isOnTops
import ui.text.ConfigHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn
import views.ViewIds

interface HistoryBsListView {
    val recyclerView: RecyclerView
    val layoutManager: WrapperLinearLayoutManager
    val adapter: HistoryItemAdapter

    fun submitList(list: List<HistoryItem>?)
    fun createEvents(scope: CoroutineScope): HistoryBsItemEvents

    class HistoryBsListViewImpl(view: View): HistoryBsListView {

        private val swipeRefreshLayout: SwipeRefreshLayout =
            view.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)
        override val recyclerView: RecyclerView =
            view.findViewById<RecyclerView>(ViewIds.recyclerView)
        override val layoutManager: WrapperLinearLayoutManager =
            createLinearLayoutManager(view.context)

        override val adapter: HistoryItemAdapter = HistoryItemAdapter()

        override fun submitList(list: List<HistoryItem>?) {
            HistoryBsListViewHelper.submitList(this, list)
        }

        override fun createEvents(scope: CoroutineScope): HistoryBsItemEvents {
            return HistoryBsListViewHelper.createEvents(this, scope)
        }

        /**
         * Runs after the property initializers above, so adapter and layoutManager already exist
         * when attached.
         */
        init {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager
        }
    }

    class HistoryBsListViewHelper {
        companion object {
            fun submitList(view: HistoryBsListView,list: List<HistoryItem>?) {
                // A null list is ignored and the adapter keeps its current items; an empty list
                // still replaces them.
                val listData = list ?: return
                view.adapter.submitList(listData)
            }

            fun createEvents(view: HistoryBsListView,scope: CoroutineScope): HistoryBsItemEvents {
                // flowOn runs the scroll-state source on IO, and distinctUntilChanged passes on
                // only changes, so true, true, false reaches collectors as true, false.
                val cleanFlow = view.recyclerView.isOnTops().flowOn(Dispatchers.IO).distinctUntilChanged()
                // Eagerly starts collecting at once and keeps going until scope is cancelled; with
                // no replay, values emitted before a collector subscribes are not seen by it.
                val cleanIsOnTops = cleanFlow.shareIn(scope, SharingStarted.Eagerly)
                val adapter = view.adapter

                // Forwards only the request of error items.
                val viewCallbackFlow = adapter.flowViewCallback()
                val errorFlow: Flow<HistoryConfigs.GetHistoryBSParams> = object : Flow<HistoryConfigs.GetHistoryBSParams> {
                    override suspend fun collect(collector: FlowCollector<HistoryConfigs.GetHistoryBSParams>) {
                        viewCallbackFlow.collect(ItemFlowCollector(collector))
                    }
                }.flowOn(Dispatchers.Main).shareIn(scope, SharingStarted.Eagerly)

                // Turns each next item position into a Unit signal.
                val needNextItemFlow = adapter.collectNearEnd()
                // Every position emitted becomes one Unit, so repeated positions are not merged
                // and collectors learn only that more items are wanted.
                val needNextFlow = object : Flow<Unit> {
                    override suspend fun collect(collector: FlowCollector<Unit>) {
                        needNextItemFlow.collect(NeedNextItemCollector(collector))
                    }
                }.flowOn(Dispatchers.Main).shareIn(scope, SharingStarted.Eagerly)

                // Unlike the two later adapter streams, click events get no filterNotNull, so
                // onClickRoad may deliver null.
                return HistoryBsItemEvents(
                    cleanIsOnTops,
                    needNextFlow,
                    errorFlow,
                    adapter.flowClickEvents().flowOn(Dispatchers.Main).shareIn(scope, SharingStarted.Eagerly),
                    adapter.flowActionEvents().filterNotNull().flowOn(Dispatchers.Main).shareIn(scope, SharingStarted.Eagerly),
                    adapter.flowDataEvents().filterNotNull().flowOn(Dispatchers.Main).shareIn(scope, SharingStarted.Eagerly),
                )
            }
        }

        private class ItemFlowCollector(
            private val collector: FlowCollector<HistoryConfigs.GetHistoryBSParams>
        ): FlowCollector<ConfigHolder> {
            override suspend fun emit(value: ConfigHolder) {
                // Values that are not HistoryItem.Error, and Error items with no request, emit
                // nothing.
                val item = value as? HistoryItem.Error
                val request = item?.request
                request?.let {
                    collector.emit(it)
                }
            }
        }

        private class NeedNextItemCollector(
            private val collector: FlowCollector<Unit>
        ): FlowCollector<Int> {
            /**
             * The position value is dropped; only the fact of an emission is passed on.
             */
            override suspend fun emit(value: Int) {
                collector.emit(Unit)
            }
        }
    }
}
