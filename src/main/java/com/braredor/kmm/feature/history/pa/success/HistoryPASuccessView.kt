/*
 * Connects a RecyclerView to its HistoryPASuccessAdapter and turns the adapter's callbacks and the
 * list's top position into hot flows, gathered in FennozoHistoryPASuccessItemEventUI. createEvents
 * needs a scope that lives as long as the view. Every flow is started eagerly in that scope with
 * replay 0, so events emitted before a collector subscribes are lost. submitList passes non-null
 * lists to the adapter.
 */
package com.braredor.kmm.feature.history.pa.success

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braredor.kmm.feature.history.history.past.success.PaSuccessItem
import com.braredor.ui.util.createLinearLayoutManager
import com.braredor.ui.widget.WrapperLinearLayoutManager
import com.braredor.util.behavior.isOnTops
import ids.ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn

internal interface HistoryPASuccessView {
    val recyclerView: RecyclerView
    val adapter: HistoryPASuccessAdapter

    /**
     * Each call starts seven new sharing coroutines, which stay active until the scope is
     * cancelled, so call it once per scope.
     */
    fun createEvents(scope: CoroutineScope): FennozoHistoryPASuccessItemEventUI {
        // distinctUntilChanged emits only when the at-top state flips; for example, true, true,
        // false becomes true, false.
        val isOnTops = recyclerView.isOnTops()
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
            .shareIn(scope, SharingStarted.Eagerly, 0)

        // Only selections of an ErrorItem get through, and its settings become the onError value;
        // other item types are dropped.
        val onError = adapter.itemSelections()
            .mapNotNull {
                (it as? PaSuccessItem.ErrorItem)?.settings
            }
            .flowOn(Dispatchers.Main)
            .shareIn(scope, SharingStarted.Eagerly, 0)

        // Mapping to Unit drops the adapter's value, so consumers learn only that the end of the
        // list is near.
        val onNeedNextItem = adapter.collectNearEnd()
            .map {
            }
            .flowOn(Dispatchers.Main)
            .shareIn(scope, SharingStarted.Eagerly, 0)

        val onClickRoad = adapter.roadSolutions()
            .flowOn(Dispatchers.Main)
            .shareIn(scope, SharingStarted.Eagerly, 0)

        val onClickExpandInfo = adapter.infoSelections()
            .filterNotNull()
            .flowOn(Dispatchers.Main)
            .shareIn(scope, SharingStarted.Eagerly, 0)

        val onClickRequest = adapter.configUpdates()
            .filterNotNull()
            .flowOn(Dispatchers.Main)
            .shareIn(scope, SharingStarted.Eagerly, 0)

        val onClickExpandReview = adapter.reviewSelections()
            .filterNotNull()
            .flowOn(Dispatchers.Main)
            .shareIn(scope, SharingStarted.Eagerly, 0)

        return FennozoHistoryPASuccessItemEventUI(
            isOnTops = isOnTops,
            onNeedNextItem = onNeedNextItem,
            onError = onError,
            onClickRoad = onClickRoad,
            onClickRequest = onClickRequest,
            onClickExpandInfo = onClickExpandInfo,
            onClickExpandReview = onClickExpandReview,
        )
    }

    fun submitList(list: List<PaSuccessItem>?) {
        // A null list is ignored and does not clear the adapter.
        if (list == null) return
        adapter.submitList(list)
    }

    class HistoryPASuccessViewImpl(view: View) :
        HistoryPASuccessView {

        private val swipeRefreshLayout: SwipeRefreshLayout =
            view.findViewById(ViewIds.swipeRefreshLayout)

        override val recyclerView: RecyclerView =
            view.findViewById(ViewIds.recyclerView)

        val layoutManager: WrapperLinearLayoutManager = view.context.createLinearLayoutManager()

        override val adapter = HistoryPASuccessAdapter()

        /**
         * Adapter and layout manager are set at construction, so the RecyclerView is ready before
         * createEvents or submitList runs.
         */
        init {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager
        }
    }
}
