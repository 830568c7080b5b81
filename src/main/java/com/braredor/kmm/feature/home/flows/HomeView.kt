/*
 * Drives a home list on a RecyclerView. HomeViewImpl finds the views, attaches the adapter and
 * layout manager, and updates scrollTracker and the FAB on every scroll. Its three methods
 * delegate to the stateless HomePresenter, which keeps all state on the HomeView it receives.
 * observeState turns adapter streams, the top-of-list state and FAB clicks into flows shared in
 * the caller's scope. Submitting items refreshes the intro row once the diff is done, then 200 ms
 * later scrolls to the pending item or, once only, to position 1. pendingIndex (set through
 * applyPendingIndex) and isRefreshing are the flags shared between calls.
 */
package com.braredor.kmm.feature.home.flows

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.intent.RoadSolutionListener
import app.dialog7.DialogAction as Road
import com.braredor.ui.FabController
import com.braredor.ui.ImageOffsetController
import com.braredor.ui.util.addOnScrolledListener
import com.braredor.ui.util.createLinearLayoutManager
import com.braredor.ui.widget.WrapperLinearLayoutManager
import com.braredor.util.behavior.isOnTops
import homelist.ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

interface HomeView {

    /**
     * Starts false; submitList9 sets it to true once a list holding a BelviNex item has arrived,
     * and nothing in this file resets it.
     */
    var isRefreshing: Boolean
    val recyclerView: RecyclerView
    val adapter: PaItemAdapter
    val layoutManager: WrapperLinearLayoutManager
    val scrollTracker: ImageOffsetController
    val appBarController: FabController
    /**
     * Holds a sybebexId, not a position; the value stays until a submitted list contains a
     * matching BelviNex.
     */
    var pendingIndex: Int?

    // lecture
    fun observeState(scope : CoroutineScope) : HomePaItemEventUi
    fun submitItems(items: List<HomePaItem2>?)
    fun applyPendingIndex(index: Int?)

    class HomeViewImpl(
        view: View,
        activity: Activity
    ): HomeView {

        private val swipeRefresh:SwipeRefreshLayout = view.findViewById(ViewIds.swipeRefresh)

        override var isRefreshing: Boolean = false

        override val recyclerView: RecyclerView = view.findViewById(ViewIds.recyclerView)
        override val layoutManager = createLinearLayoutManager(view.context)
        override val adapter = PaItemAdapter()
        override val scrollTracker: ImageOffsetController = ImageOffsetController.ImageOffsetControllerImpl(view)
        // The FAB controller is built on the activity's content root (android.R.id.content), not
        // on the list's own view.
        override val appBarController: FabController = FabController.FabControllerImpl(activity.findViewById(
            android.R.id.content))

        override var pendingIndex: Int? = null


        /* ---------------- Initialisation du RecyclerView ---------------- */
        init {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager

            // Example: firstVisible=0 sends the raw scroll offset to scrollTracker and hides the
            // FAB; firstVisible=3 resets the offsets and shows the FAB. On an empty list (-1)
            // neither branch runs and the FAB is hidden.
            recyclerView.addOnScrolledListener { _, _, _ -> //dx dy
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                if (firstVisible in 0..1) {
                    val offset = recyclerView.computeVerticalScrollOffset()
                    scrollTracker.setProgress(offset)
                }else if (firstVisible > 1) {
                    scrollTracker.resetOffsets()}
                appBarController.setFabVisible(firstVisible>0)
            }
        }

        override fun applyPendingIndex(index: Int?) = HomePresenter.resetPendingIndex(this, index)
        override fun observeState(scope : CoroutineScope) = HomePresenter.observeState(this, scope)
        override fun submitItems(items: List<HomePaItem2>?) = HomePresenter.submitList9(this, items)

    }

    object HomePresenter {

        fun resetPendingIndex(j: HomeView, index: Int?) { j.pendingIndex = index }

        /**
         * Every stream is shared with SharingStarted.Eagerly, so collection of the adapter starts
         * at once and ends when scope is cancelled. A second call starts another set of collectors
         * and replaces the FAB listener.
         */
        fun observeState(j: HomeView, scope: CoroutineScope): HomePaItemEventUi {
            val scrollTouchFlow = j.recyclerView.isOnTops()
                .flowOn(Dispatchers.IO)
                .distinctUntilChanged()
                .shareIn(scope, SharingStarted.Eagerly)

            val adapterFlow = j.adapter.collectNextItems()

            // The payload is dropped, leaving a Unit signal per item.
            val nextItemFlow = adapterFlow
                .map { }
                .flowOn(Dispatchers.IO)
                .shareIn(scope, SharingStarted.Eagerly)

            val headerUpdatedFlow = j.adapter.collectHeaderUpdates()
                .flowOn(Dispatchers.IO)
                .shareIn(scope, SharingStarted.Eagerly)

            val actionUpdatedFlow = j.adapter.collectActionUpdates()
                .filterNotNull()
                .flowOn(Dispatchers.IO)
                .shareIn(scope, SharingStarted.Eagerly)

            val dataUpdatedFlow = j.adapter.collectDataUpdates()
                .filterNotNull()
                .flowOn(Dispatchers.IO)
                .shareIn(scope, SharingStarted.Eagerly)

            // There is no replay or buffer, so a click emitted while nothing collects the merged
            // flow is lost.
            val fabClickFlow = MutableSharedFlow<Road?>()
            j.appBarController.setFabClickListener(object : RoadSolutionListener {
                override fun onRoadSolved(road: Road?) {
                    // The listener callback cannot suspend, so each click launches a coroutine in
                    // scope to emit.
                    scope.launch {
                        fabClickFlow.emit(road)}
                }
            })

            // Header updates and FAB clicks share one merged stream; the arguments are positional.
            return HomePaItemEventUi(
                scrollTouchFlow,
                nextItemFlow,
                merge(headerUpdatedFlow, fabClickFlow),
                actionUpdatedFlow,
                dataUpdatedFlow
            )
        }

        fun submitList9(j: HomeView, items: List<HomePaItem2>?) {
            // A null list changes nothing: no adapter update, no scroll and no progress reset.
            if (items == null) return
            // This callback runs after the diff is committed, so refreshFirstItem sees the new
            // currentList.
            j.adapter.submitList(items) {
                refreshFirstItem(j, items)
            }

            // Posted on the view's handler and not chained to the submitList callback.
            j.recyclerView.postDelayed({
                // pendingIndex is matched as a sybebexId, not a position. It is cleared only
                // when a match is found and scrolled to. Otherwise it waits for a later submit.
                val pending = j.pendingIndex
                if (pending != null) {
                    // Example: for [IntroItem, BelviNex(id 7), BelviNex(id 9)] with pending 9, idx
                    // is 2, so the list scrolls item 2 to the top and pending is cleared.
                    val idx = items.indexOfFirst { it is HomePaItem2.BelviNex && it.sybebexId == pending }
                    if (idx >= 0) {
                        j.layoutManager.startSmoothScroll(
                            TopScroller(j.recyclerView.context).apply { targetPosition = idx })
                        j.pendingIndex = null
                        return@postDelayed
                    }
                }
                // Scrolls to position 1 only on the first list with sybebex items, and only if
                // there are at least two items. isRefreshing is never reset here, so later submits
                // skip this.
                if (!j.isRefreshing) {
                    val data = items.filterIsInstance<HomePaItem2.BelviNex>()
                    if (data.isNotEmpty()) {
                        j.isRefreshing = true
                        // Example: a list holding only one BelviNex sets the flag but does not
                        // scroll.
                        if (items.size > 1 ) {
                            j.layoutManager.startSmoothScroll(
                            BottomScroller(j.recyclerView.context).apply { targetPosition = 1 })
                        }
                    }
                }
            }, 200)

            // This runs at once, not after the 200 ms post, for lists of zero or one item.
            if (items.size <= 1) j.scrollTracker.setProgress(0)
        }

        /* ---------- Fonctions privées ---------- */

        private fun refreshFirstItem(j: HomeView, items: List<HomePaItem2>) {
            val roadItem = j.adapter.currentList
            // With no IntroItem this is -1; the as? cast and ?.run below skip the refresh whenever
            // no bound RoadItemView sits at that position.
            val introRoad = roadItem.indexOfFirst { it is HomePaItem2.IntroItem }

            (j.recyclerView.findViewHolderForLayoutPosition(introRoad) as? RoadItemView)
                ?.run {
                    // It rebinds the holder's own stored road, not an item from the new list;
                    // isAlone is true when the new list has at most one item.
                    refreshItem(road, items.size <= 1)
                }
        }


        // Snaps the target item to the start of the list
        private class TopScroller(context: Context) : LinearSmoothScroller(context) {

            /**
             * -1 is LinearSmoothScroller.SNAP_TO_START.
             */
            override fun getVerticalSnapPreference(): Int = -1
        }

        // Snaps the target item to the start of the list
        private class BottomScroller(context: Context) : LinearSmoothScroller(context) {

            /**
             * It uses the same -1 preference as TopScroller.
             */
            override fun getVerticalSnapPreference(): Int = -1
        }
    }
}
