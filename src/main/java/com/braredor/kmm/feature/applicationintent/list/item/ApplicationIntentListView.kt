/*
 * Wires a RecyclerView, its swipe-refresh wrapper and a scrolling toolbar title into one view
 * contract. The implementation's methods delegate to a shared defaults object, which submits
 * lists, turns adapter and scroll callbacks into shared flows, and keeps the toolbar's sticky
 * header in step with the list. The header is recomputed after each committed list, on every
 * scroll step and when scrolling goes idle. The implementation attaches the adapter and layout
 * manager at construction and clears the toolbar in a posted task.
 */
package com.braredor.kmm.feature.applicationintent.list.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.intent.error.ApplicationIntentListItemError
import com.braredor.ui.util.addOnScrolledListener
import com.braredor.ui.util.addScrollStateListener
import com.braredor.ui.util.createLinearLayoutManager
import com.braredor.ui.widget.WrapperLinearLayoutManager
import com.braredor.util.behavior.isOnTops
import com.braredor.util.toolbar.ScrollTitleHost
import res.ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import ui.text.HeaderTextProvider

interface ApplicationIntentListView {
    fun submitItems(items: List<ApplicationIntentItem>?)

    fun createEventUI(scope: CoroutineScope): ApplicationIntentListItemEventUI

    fun isEmptyOrHidden(): Boolean

    val layoutManager: WrapperLinearLayoutManager

    val recyclerView: RecyclerView
    val swipeRefreshLayout: SwipeRefreshLayout
    val toolbar: ScrollTitleHost
    val adapter: ApplicationListAdapter

    object ApplicationIntentListViewDefaults {
        fun submitItems(view: ApplicationIntentListView, items: List<ApplicationIntentItem>?) {
            // A null list is ignored and the shown list stays as it was. An empty list is still
            // submitted and clears the rows.
            if (items == null) return
            // The header is computed once the new list has been committed to the adapter.
            view.adapter.submitList(items) {
                updateStickyHeader(view)
            }
        }

        fun createEventUI(
            view: ApplicationIntentListView,
            scope: CoroutineScope
        ): ApplicationIntentListItemEventUI {
            // Item events whose params are null are dropped, so onError only carries non-null
            // params.
            val errorFlow = view.adapter.observeItemEvents()
                .mapNotNull {
                    it?.params
                }

            // Each near-end signal becomes a bare Unit, so the screen learns that the next page is
            // wanted but not which item triggered it.
            val onNeedNextItem = view.adapter.collectNearEnd()
                .map {
                    Unit
                }


            // These listeners are added on every call and never removed, so calling createEventUI
            // twice makes each scroll recompute the header twice.
            view.recyclerView.addOnScrolledListener { _, _, _ ->
                refreshStickyHeader(view)
            }
            view.recyclerView.addScrollStateListener { _, state ->
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshStickyHeader(view)
                }
            }

            // Each flow is shared with SharingStarted.Eagerly, so its upstream starts at once and
            // runs until the scope is cancelled. shareIn keeps no replay, so events emitted before
            // a collector subscribes are lost. The adapter flows set their listeners on the main
            // thread, which reads them on a click; only the scroll flow's upstream moves to IO.
            return ApplicationIntentListItemEventUI(
                isOnTops = view.recyclerView.isOnTops()
                    .flowOn(Dispatchers.IO)
                    .distinctUntilChanged()
                    .shareIn(scope, SharingStarted.Eagerly),
                onNeedNextItem = onNeedNextItem
                    .flowOn(Dispatchers.Main.immediate)
                    .shareIn(scope, SharingStarted.Eagerly),
                onError = errorFlow
                    .flowOn(Dispatchers.Main.immediate)
                    .shareIn(scope, SharingStarted.Eagerly),
                onClickRoad = view.adapter.observeActionEvents()
                    .flowOn(Dispatchers.Main.immediate)
                    .shareIn(scope, SharingStarted.Eagerly),
                onClickTextMore = view.adapter.observeSecondaryEvents()
                    .flowOn(Dispatchers.Main.immediate)
                    .shareIn(scope, SharingStarted.Eagerly),
                onClickTextExpand = view.adapter.observePrimaryEvents()
                    .flowOn(Dispatchers.Main.immediate)
                    .shareIn(scope, SharingStarted.Eagerly)
            )
        }

        fun isEmptyOrHidden(view: ApplicationIntentListView): Boolean {
            // Returns true when item 0 is completely visible (the list is at its top) or when
            // either container is not VISIBLE. In each of these cases the sticky header is
            // cleared.
            return (view.layoutManager.findFirstCompletelyVisibleItemPosition() == 0)
                    || (view.swipeRefreshLayout.visibility != View.VISIBLE)
                    || (view.recyclerView.visibility != View.VISIBLE)
        }

        fun refreshStickyHeader(view: ApplicationIntentListView) {
            updateStickyHeader(view)
        }

        // Binds the nearest header at or above the given position to the toolbar, along with the text of the header before it.
        private fun updateStickyHeader(view: ApplicationIntentListView) {
            // Binding three nulls clears whatever header the toolbar held.
            if (view.isEmptyOrHidden()) {
                return view.toolbar.bindViewHolder(null, null, null)
            }

            // If no item is completely visible, this is RecyclerView.NO_POSITION (-1), the range
            // below is empty, and the toolbar gets three nulls.
            val findLastCompletelyVisibleItemPosition = view.layoutManager.findLastCompletelyVisibleItemPosition()

            // Collects header positions from the last fully visible item down to 0, nearest first.
            // For example, last visible 7 with headers at 2 and 5 gives [5, 2]. The whole range is
            // scanned even after two hits.
            val list = (findLastCompletelyVisibleItemPosition downTo 0)
                .mapNotNull {
                    it.takeIf { position ->
                        view.adapter.currentList.getOrNull(position) is HeaderTextProvider
                    }
                }

            val toolbarToUpHeader = list.getOrNull(0)
            val toolbarToDownHeader = list.getOrNull(1)

            // The holder is null when that header row is not laid out, for example when it has
            // scrolled above the viewport, but its text is still read from the current list.
            val scrollToUpHeaderVHolder = toolbarToUpHeader?.let {
                view.recyclerView.findViewHolderForAdapterPosition(it)
            }

            val toolbarToUpHeaderText = toolbarToUpHeader?.let {
                (view.adapter.currentList[it] as? HeaderTextProvider)?.headerText
            }
            // With only one header at or above the last visible item, this text is null.
            val toolbarToDownHeaderText = toolbarToDownHeader?.let {
                (view.adapter.currentList[it] as? HeaderTextProvider)?.headerText
            }

            view.toolbar.bindViewHolder(
                scrollToUpHeaderVHolder,
                toolbarToUpHeaderText,
                toolbarToDownHeaderText
            )
        }
    }

    class ApplicationIntentListViewImpl(
        view: View,
        t: ScrollTitleHost,
    ) : ApplicationIntentListView {
        override fun submitItems(list: List<ApplicationIntentItem>?) =
            ApplicationIntentListViewDefaults.submitItems(this, list)

        override fun createEventUI(scope: CoroutineScope): ApplicationIntentListItemEventUI =
            ApplicationIntentListViewDefaults.createEventUI(this, scope)

        override fun isEmptyOrHidden(): Boolean =
            ApplicationIntentListViewDefaults.isEmptyOrHidden(this)

        override val toolbar: ScrollTitleHost = t
        override val swipeRefreshLayout: SwipeRefreshLayout =
            view.findViewById(ViewIds.swipeRefreshLayout)
        override val recyclerView: RecyclerView = view.findViewById(ViewIds.recyclerView)
        /**
         * The layout manager is created in code rather than read from the layout, and init sets it
         * on the recycler view.
         */
        override val layoutManager: WrapperLinearLayoutManager =
            createLinearLayoutManager(view.context)
        override val adapter: ApplicationListAdapter = ApplicationListAdapter()

        init {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager
            // Posting defers the clearing until the UI thread has handled the messages already
            // queued, so it runs after construction has finished.
            toolbar.titleView3.post {
                resetStickyHeader(this)
            }
        }

        private fun resetStickyHeader(view: ApplicationIntentListViewImpl) {
            view.toolbar.bindViewHolder(null, null, null)
        }
    }
}
