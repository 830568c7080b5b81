/*
 * Connects a RecyclerView and its HistoryAppliedBsItemAdapter to a set of event flows, and passes
 * item lists into the adapter. createUiState reads scroll-top state, load states, road clicks,
 * items and errors from the adapter. It turns them into hot flows shared in the caller's scope,
 * then splits the items into title and error streams. ApplyListViewImpl finds its views and
 * attaches the adapter and layout manager when it is built.
 */
package com.braredor.kmm.feature.applied.bottomsheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListItems
import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListItems.ApplyItem
import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListItems.TitledItem
import com.braredor.ui.util.createLinearLayoutManager
import com.braredor.ui.widget.WrapperLinearLayoutManager
import com.braredor.util.behavior.isOnTops
import res.ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn
import ui.text.LabelProvider

interface ApplyListView {

    val recyclerView: RecyclerView

    val adapter: HistoryAppliedBsItemAdapter

    fun createUiState(scope: CoroutineScope): AppliedBsItemEvents {

        // distinctUntilChanged drops repeats, so top states true, true, false reach collectors as
        // true, false. Eagerly starts collecting at once and keeps the flow running until the
        // scope is cancelled.
        val onTops = recyclerView.isOnTops()
            .flowOn(Dispatchers.Main)
            .distinctUntilChanged()
            .shareIn(scope, SharingStarted.Eagerly)

        // Each load state becomes Unit, so collectors get only a signal, not the state itself.
        // There is no deduplication here, so every emission counts.
        val onNeedNextItem = adapter.loadStates()
            .map { Unit }
            .flowOn(Dispatchers.Main)
            .shareIn(scope, SharingStarted.Eagerly)

        val onClickRoad = adapter.currentRoad()
            .flowOn(Dispatchers.Main)
            .shareIn(scope, SharingStarted.Eagerly)

        // Sharing one upstream lets both mapNotNull consumers below use a single collection of the
        // adapter's items; null items never reach them.
        val itemFlow = adapter.items()
            .filterNotNull()
            .flowOn(Dispatchers.Main)
            .shareIn(scope, SharingStarted.Eagerly)

        return AppliedBsItemEvents(
            onTopFlow = onTops,
            onNeedNextItemFlow = onNeedNextItem,
            // Only apply items carry data; other items are skipped
            onErrorFlow = merge(itemFlow.mapNotNull { (it as? ApplyItem)?.itemData }, adapter.onError()),
            onClickRoad = onClickRoad,
            onTitleFlow = itemFlow.mapNotNull { (it as? TitledItem)?.title },
        )
    }

    // The names the applications page uses.
    val recycler: RecyclerView get() = recyclerView
    typealias ApplyListViewHolder = ApplyListViewImpl

    /**
     * Unlike submitList, this passes the list on unfiltered.
     */
    fun submitItems(items: List<ApplyListItems>?) {
        // A null list leaves the adapter's current contents unchanged.
        if (items == null) return
        adapter.submitList(items)
    }

    fun submitList(list: List<LabelProvider>?) {
        if (list == null) return
        // Only ApplyListItems entries survive: three labels containing one ApplyListItems submit a
        // one-element list. A list with no matches is still submitted, as an empty list.
        adapter.submitList(list.filterIsInstance<ApplyListItems>())
    }

    class ApplyListViewImpl(view: View): ApplyListView {

        private val swipeRefresh: SwipeRefreshLayout = view.findViewById(ViewIds.swipe_refresh_layout)

        override val recyclerView: RecyclerView = view.findViewById(ViewIds.recycler_view)

        val layoutManager: WrapperLinearLayoutManager = view.context.createLinearLayoutManager()

        override val adapter = HistoryAppliedBsItemAdapter()

        /**
         * Runs at construction, so the recyclerView is wired to this adapter and layout manager
         * before the object is handed out.
         */
        init {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager
        }
    }

}
