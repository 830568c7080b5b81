/*
 * Drives the failed-history list: the implementation finds the recycler view, attaches an adapter
 * and a layout manager, and hands both of its methods to a shared helper object. Incoming lists
 * are narrowed to failed-history items before they reach the adapter. Scroll position and adapter
 * events are turned into hot flows and bundled into one event object that lives as long as the
 * caller's coroutine scope.
 */
package com.braredor.kmm.feature.history.pa.failed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braredor.kmm.feature.history.history.pa.fail.FailedHistoryItem
import com.braredor.ui.util.createLinearLayoutManager
import com.braredor.ui.widget.WrapperLinearLayoutManager
import com.braredor.util.behavior.isOnTops
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import resources.ViewIds

internal interface FailedContentView {

    val recyclerView: RecyclerView

    val adapter: HistoryPAFailedAdapter

    fun submitList(list: List<Any>?)

    fun buildState(scope: CoroutineScope): FennozoHistoryPAFailedItemEventUI

    object FailedContentViewHelper {
        /**
         * A null list returns early, so the adapter keeps whatever it showed before; any element
         * that is not a FailedHistoryItem is dropped, so a list of three elements where one is a
         * String submits only two.
         */
        fun submitList(contentView: FailedContentView, list: List<Any>?) {
            if (list == null) {
                return
            }
            contentView.adapter.submitList(list.filterIsInstance<FailedHistoryItem>())
        }

        fun buildState(
            contentView: FailedContentView,
            scope: CoroutineScope
        ): FennozoHistoryPAFailedItemEventUI {
            // Each flow here is shared eagerly with no replay, so collection starts at once in the
            // given scope and a collector that subscribes later misses earlier values;
            // distinctUntilChanged drops repeats, so top states true, true, false reach collectors
            // as true, false.
            val tops = contentView.recyclerView.isOnTops().flowOn(Dispatchers.IO).distinctUntilChanged()
                .shareIn(scope, SharingStarted.Eagerly)

            // Only error items carry a request that can be retried
            val paramsFlow = contentView.adapter.observeUi().mapNotNull {
                (it as? FailedHistoryItem.Error)?.request
            }.flowOn(Dispatchers.Main).shareIn(scope, SharingStarted.Eagerly)

            // Reaching the end of the list asks for the next page; only the signal is passed on.
            val nearEndFlow = contentView.adapter.collectNearEnd().map { Unit }.flowOn(Dispatchers.Main)
                .shareIn(scope, SharingStarted.Eagerly)

            val roadFlow =
                contentView.adapter.observeRoad().flowOn(Dispatchers.Main).shareIn(scope, SharingStarted.Eagerly)

            // The request taken from an error item is mapped to Unit here, so onError subscribers
            // learn only that an error item was hit, not which request it carried.
            return FennozoHistoryPAFailedItemEventUI(
                isOnTops = tops,
                onNeedNextItem = nearEndFlow,
                onError = paramsFlow.map { },
                onClickRoad = roadFlow,
            )
        }
    }

    class FailedContentViewImpl(view: View) : FailedContentView {

        private val swipeRefreshLayout: SwipeRefreshLayout = view.findViewById(ViewIds.swipe_refresh_history_pa_failed)

        override val recyclerView: RecyclerView = view.findViewById(ViewIds.recycler_view_history_pa_failed)

        val layoutManager: WrapperLinearLayoutManager = view.context.createLinearLayoutManager()

        override val adapter = HistoryPAFailedAdapter()
        /**
         * Property initializers and init blocks run in declaration order, so this block must stay
         * below adapter and layoutManager or both would still be null when attached.
         */
        init {
            this.recyclerView.adapter = adapter
            this.recyclerView.layoutManager = layoutManager
        }

        override fun buildState(scope: CoroutineScope): FennozoHistoryPAFailedItemEventUI {
            return FailedContentViewHelper.buildState(contentView = this, scope)
        }

        override fun submitList(list: List<Any>?) {
            return FailedContentViewHelper.submitList(contentView = this, list = list)
        }
    }
}
