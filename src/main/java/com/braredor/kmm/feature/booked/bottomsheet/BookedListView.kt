/*
 * Wraps a RecyclerView and its booked-item adapter, turns the view's scroll state and the
 * adapter's callbacks into shared flows bundled as one event object, and pushes new item lists
 * into the adapter. The implementation finds its views by id and attaches the adapter and a linear
 * layout manager when it is constructed.
 */
package com.braredor.kmm.feature.booked.bottomsheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braredor.kmm.feature.history.book.list.sybebex.BookItem
import com.braredor.ui.util.createLinearLayoutManager
import com.braredor.ui.widget.WrapperLinearLayoutManager
import com.braredor.util.behavior.isOnTops
import views.ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn

internal interface BookedListView {
    val recyclerView: RecyclerView
    val adapter: HistoryBookedItemAdapter
    fun createEventFlows(scope : CoroutineScope): FennozoBookedBSItemEventUI {
        // Consecutive duplicates are dropped, so collectors see only changes in whether the list
        // sits at its top.
        val onScrollToNextFlow =   recyclerView.isOnTops().flowOn(Dispatchers.IO).distinctUntilChanged()
        // Eager sharing with zero replay starts collecting at once in the given scope, and values
        // emitted before a subscriber arrives are lost; every flow below is shared the same way.
        val isOnTops = onScrollToNextFlow.shareIn( scope,SharingStarted.Eagerly,0)
        // Only error items carry a request to report
        val onError = adapter.viewListenerFlow().mapNotNull{
            (it as? BookItem.ErrorItem)?.request
        }.flowOn(Dispatchers.Main.immediate)
            .shareIn(scope,SharingStarted.Eagerly,0)
        // The near-end payload is discarded, so callers learn only that more items are wanted.
        val onNextItem =    adapter.collectNearEnd().map{
            Unit
        }.flowOn(Dispatchers.Main.immediate)
            .shareIn(scope,SharingStarted.Eagerly,0)

        val onClickRoad = adapter.itemListenerFlow().flowOn(Dispatchers.Main.immediate)
            .shareIn(scope,SharingStarted.Eagerly,0)


        // Null review payloads are dropped so the bundle's review flow carries only non-null data.
        val onReview = adapter.dataListenerFlow()
            .filterNotNull()
            .flowOn(Dispatchers.Main.immediate)
            .shareIn(scope,SharingStarted.Eagerly,0)
        return       FennozoBookedBSItemEventUI(
            isOnTops,
            onNextItem,
            onError,
            onClickRoad ,
            onReview,
        )
    }
    fun submitItems(items : List<BookItem>?) {
        // A null list is ignored and leaves the adapter as it was, while an empty list is
        // submitted and clears the rows.
        items ?: return
        adapter.submitList(items)
    }

    class BookedListViewImpl(view: View) : BookedListView {
        private  val swipeRefresh : SwipeRefreshLayout = view.findViewById(ViewIds.swipeRefreshLayout)
        override val recyclerView: RecyclerView = view.findViewById(ViewIds.recyclerView)
        val layoutManager : WrapperLinearLayoutManager = view.context.createLinearLayoutManager()
        override val adapter: HistoryBookedItemAdapter  = HistoryBookedItemAdapter()

        /**
         * Without a layout manager the RecyclerView lays out no rows.
         */
        init {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager
        }

    }

}
