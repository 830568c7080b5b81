/*
 * Drives a swipe-to-refresh RecyclerView from a LiveData of CardState and reports user actions
 * back through LiveData streams. The view holder implements the interface by passing itself to a
 * helper object. The helper sets up the layout manager, adapter, scroll and refresh listeners on
 * each observe call, then applies each state as it arrives. Adapter selection changes, adapter
 * presses and pull-to-refresh each feed one of three MutableLiveData, which eventUI bundles for
 * the caller. Calling observe again repeats the setup with a fresh, empty adapter.
 */
package com.braredor.ui.sybebex.component.soldenor.list

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.soldenor.ui.SelectionEvent
import com.braredor.ui.sybebex.soldenor.SoldeNorAdapter
import com.braredor.ui.card.carddynamic.CardState
import com.braredor.ui.card.carddynamic.RecyclerStateView
import com.braredor.ui.util.addOnScrolledListener
import com.braredor.ui.util.isScrolledToTop
import com.braredor.ui.widget.WrapperLinearLayoutManager
import com.braredor.util.emitEvent
import views.ViewIds

interface SoldeNorListView {

    val recyclerView: RecyclerView
    val scrollView: NestedScrollView
    val swipeRefresh: SwipeRefreshLayout
    val userChangeObs: MutableLiveData<SelectionEvent>
    val retryObs: MutableLiveData<Unit>
    val refreshObs: MutableLiveData<Unit>
    val eventUI: SoldeNorListEventUI

    fun observe(soldeNorUI: LiveData<CardState>, owner: LifecycleOwner)

    // The name the smart alert page builds the list by.
    typealias Impl = SoldeNorListViewHolder

    object SoldeNorListViewHelper {

        fun observeSmartAlerts(
            listView: SoldeNorListView,
            soldeNorUI: LiveData<CardState>,
            owner: LifecycleOwner
        ) {
            // If the context is null, nothing is set up and the state is never observed.
            val context = listView.recyclerView.context ?: return
            listView.recyclerView.layoutManager =
                WrapperLinearLayoutManager(context, RecyclerView.VERTICAL, false)

            // The adapter starts empty, so rows appear only once a ContentState list is submitted.
            val adapter = SoldeNorAdapter(
                data = ArrayList(),
                listener = object : SoldeNorAdapter.SoldeNorListener {
                    override fun onSelectionChanged(event: SelectionEvent) {
                        // A selection change is set as the plain value, whereas a press goes
                        // through emitEvent.
                        listView.userChangeObs.value = event
                    }

                    override fun onPress() {
                        listView.retryObs.emitEvent(Unit)
                    }
                }
            )

            RecyclerStateView.setupRefresh(listView.swipeRefresh)
            // Clearing first stops repeated observe calls from stacking scroll listeners on the
            // same RecyclerView.
            listView.recyclerView.clearOnScrollListeners()
            // Pull-to-refresh is enabled only while the list is scrolled to its top. A downward
            // pull partway through the list therefore scrolls rather than refreshes.
            listView.recyclerView.addOnScrolledListener { _, _, _ ->
                listView.swipeRefresh.isEnabled =
                    listView.recyclerView.isScrolledToTop()
            }
            // A pull goes through onRefresh, which both emits the refresh event and shows the
            // spinner.
            listView.swipeRefresh.setOnRefreshListener { onRefresh(listView) }
            listView.recyclerView.adapter = adapter
            listView.scrollView.let {
                // The outer scroll view is reset to the top once, 200 ms after setup, through its
                // message queue rather than at once.
                it.postDelayed({
                    it.scrollTo(0, 0)
                }, 200L)
            }

            // The observer is tied to the owner and removed when it is destroyed. Null states
            // are skipped.
            soldeNorUI.observe(owner) { state ->
                state ?: return@observe

                // Loading states change nothing here. Empty and error states stop the spinner;
                // the list moves only on content.
                when (state) {
                    is CardState.LoadingState -> {
                    }
                    is CardState.EmptyState -> {
                        listView.swipeRefresh.isRefreshing = false
                    }
                    is CardState.ErrorState -> {
                        listView.swipeRefresh.isRefreshing = false
                    }
                    is CardState.ContentState -> {
                        // Here the spinner follows the state's refreshLoader.
                        listView.swipeRefresh.isRefreshing = state.refreshLoader
                        // The list is cast unchecked to List<Any?> for the adapter, and state.diff
                        // is passed on unchanged.
                        @Suppress("UNCHECKED_CAST") adapter.submitList(state.list as List<Any?>, state.diff)
                    }
                }
            }
        }

        private fun onRefresh(listView: SoldeNorListView) {
            listView.refreshObs.emitEvent(Unit)
            // The spinner shows at once and stays until an empty or error state, or a ContentState
            // with refreshLoader false, arrives.
            listView.swipeRefresh.isRefreshing = true
        }

        /**
         * The bundle holds the view's own LiveData instances, so a value set through either is
         * seen by observers of both.
         */
        fun createEventUI(listView: SoldeNorListView) = SoldeNorListEventUI(
            userChangeObs = listView.userChangeObs,
            retryObs = listView.retryObs,
            refreshObs = listView.refreshObs
        )
    }

    /**
     * Serves as both a RecyclerView view holder and the list view. The given view must contain all
     * three ids.
     */
    class SoldeNorListViewHolder(view: View) : RecyclerView.ViewHolder(view), SoldeNorListView {

        override val recyclerView: RecyclerView = view.findViewById(ViewIds.soldeNorList)
        override val scrollView: NestedScrollView = view.findViewById(ViewIds.soldeNorScroll)
        override val swipeRefresh: SwipeRefreshLayout = view.findViewById(ViewIds.soldeNorRefresh)
        /**
         * These streams are created once per holder and shared by every observe call and every
         * eventUI read.
         */
        override val userChangeObs: MutableLiveData<SelectionEvent> = MutableLiveData()
        override val retryObs: MutableLiveData<Unit> = MutableLiveData()
        override val refreshObs: MutableLiveData<Unit> = MutableLiveData()
        /**
         * Builds a new SoldeNorListEventUI on each read, wrapping the same three LiveData.
         */
        override val eventUI: SoldeNorListEventUI
            get() = SoldeNorListViewHelper.createEventUI(this)

        override fun observe(soldeNorUI: LiveData<CardState>, owner: LifecycleOwner) {
            SoldeNorListViewHelper.observeSmartAlerts(this, soldeNorUI, owner)
        }
    }
}
