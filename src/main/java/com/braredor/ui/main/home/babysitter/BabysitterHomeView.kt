/*
 * Shows a list of home items for the babysitter role in a swipe-refreshable RecyclerView. It turns
 * list taps, swipes, dialog results and date picks into flows for a caller to collect.
 * BabysitterViewImpl holds the widgets and shared state: items, isScrollPending, selectedDate and
 * five MutableSharedFlows. All logic lives in BabysitterViewHelper, which reads and writes that
 * state through the interface. bind must be called once the view exists so that the result
 * listeners, swipe helper, scroll listeners and FAB click are wired before any events arrive.
 * submitList10 can be called repeatedly to push new data.
 */
package com.braredor.ui.main.home.babysitter

import app.dialog7.DialogAction
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import calendar.toBirthday
import data.util.toCalendar
import com.braredor.kmm.feature.home.sybebex.HomeBSItemAdapter
import com.braredor.kmm.feature.home.sybebex.HomeBottomSheetItemEvents
import com.braredor.kmm.feature.home.sybebex.HomeItem
import com.braredor.kmm.feature.home.sybebex.action
import com.braredor.kmm.feature.home.sybebex.config
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.util.asDispatcher
import com.braredor.ui.util.addOnScrolledListener
import com.braredor.ui.util.addScrollStateListener
import com.braredor.ui.util.createLinearLayoutManager
import com.braredor.ui.util.getSybebexId
import com.braredor.ui.widget.WrapperLinearLayoutManager
import com.braredor.util.behavior.isOnTops
import com.braredor.util.date.createMaterialDatePicker
import com.braredor.util.toolbar.ScrollTitleHost
import ui.text.HeaderTextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import res.StringIds
import res.ViewIds
import swipe.SwipeCallback
import swipe.SwipeListener
import kotlinx.datetime.LocalDateTime

/**
 * Widgets, mutable list state and event flows exposed as properties, so that BabysitterViewHelper
 * can work on any implementation without holding state of its own.
 */
interface BabysitterHomeView : SwipeListener {
    val behavior: FabHolder
    val toolbar: ScrollTitleHost
    val swipeRefreshLayout: SwipeRefreshLayout
    val recyclerView: RecyclerView
    val layoutManager: WrapperLinearLayoutManager
    val adapter: HomeBSItemAdapter
    val isEmptyStateVisible: Boolean
    var items: List<HomeItem>?
    var isScrollPending: Boolean
    var selectedDate: LocalDateTime

    val dateFlow: MutableSharedFlow<LocalDateTime>
    val selectionFlow: MutableSharedFlow<DialogAction?>
    val lockedFlow: MutableSharedFlow<Int>
    val sybebexIdFlow: MutableSharedFlow<Int>
    val refreshFlow: MutableSharedFlow<Unit>
    val scope: CoroutineScope

    fun bind(scope: CoroutineScope, activity: FragmentActivity, fm: FragmentManager): HomeBottomSheetItemEvents

    fun submitList10(list: List<HomeItem>?)

    /**
     * Finds the swipe layout and list inside view, and the FAB holder inside the activity's
     * content root. It sets up the adapter and layout manager at construction, before bind is
     * called.
     */
    class BabysitterViewImpl(
        view: View,
        activity: Activity,
        toolbar: ScrollTitleHost,
    ) : BabysitterHomeView {

        // Wraps the activity's whole content view rather than view, so the FAB holder covers the
        // full screen and not only this fragment's layout.
        override val behavior: FabHolder = FabHolder.FabHolderImpl(activity.findViewById<View>(android.R.id.content)!!)
        override val toolbar = toolbar
        override val swipeRefreshLayout: SwipeRefreshLayout = view.findViewById(ViewIds.swipeRefreshLayout)
        override val recyclerView: RecyclerView = view.findViewById(ViewIds.recyclerView)
        override val layoutManager = view.context.createLinearLayoutManager()
        override var isScrollPending: Boolean = false
        override val adapter = HomeBSItemAdapter()
        // Recomputed on every read from the current scroll position and visibility, so it is never
        // stale but costs a layout-manager query each time.
        override val isEmptyStateVisible: Boolean
            get() = BabysitterViewHelper.isListHidden(this)
        // Last list passed to applyList, kept so the next submission can be compared with it.
        override var items: List<HomeItem>? = null
        override var selectedDate: LocalDateTime = DateFormatter.startOfToday()

        // Created with no replay and no buffer: emit suspends until every current collector takes
        // the value, and a value emitted while nothing collects is dropped.
        override val selectionFlow = MutableSharedFlow<DialogAction?>()
        override val lockedFlow = MutableSharedFlow<Int>()
        override val sybebexIdFlow = MutableSharedFlow<Int>()
        override val refreshFlow = MutableSharedFlow<Unit>()
        override val dateFlow = MutableSharedFlow<LocalDateTime>()
        // SupervisorJob keeps one failed child coroutine from cancelling the others. This scope
        // carries the view's own emissions from swipes and list submissions, not those from bind's
        // scope.
        override val scope: CoroutineScope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

        init {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager
            // Posted so the header is cleared only after the title view is attached and can be
            // laid out, not during construction.
            toolbar.titleView.post {
                showInitialState()
            }
        }

        private fun showInitialState() {
            // Passing three nulls binds an empty sticky header.
            toolbar.bindViewHolder(null, null, null)
            toolbar.titleView.visibility = View.VISIBLE
        }

        // Forwards to applyList, which ignores null lists.
        override fun submitList10(list: List<HomeItem>?) {
            BabysitterViewHelper.applyList(this, list)
        }

        override fun onSwiped(itemTouchHelper: ItemTouchHelper.SimpleCallback, position: Int) =
            BabysitterViewHelper.onSwiped(this, itemTouchHelper, position)

        override fun onClearView(itemTouchHelper: ItemTouchHelper.SimpleCallback, position: Int) =
            BabysitterViewHelper.onClearView(this, itemTouchHelper, position)

        override fun bind(
            scope: CoroutineScope,
            activity: FragmentActivity,
            fm: FragmentManager,
        ) = BabysitterViewHelper.bindFlows(this, scope, activity, fm)
    }

    object BabysitterViewHelper {
        /**
         * True when layoutManager.findFirstCompletelyVisibleItemPosition() returns 0 or when either the refresh layout or the list is
         * not VISIBLE.
         */
        fun isListHidden(view: BabysitterHomeView): Boolean {
            return view.layoutManager.findFirstCompletelyVisibleItemPosition() == 0 ||
                view.swipeRefreshLayout.visibility != View.VISIBLE ||
                view.recyclerView.visibility != View.VISIBLE
        }

        fun onSwiped(view: BabysitterHomeView, itemTouchHelper: ItemTouchHelper.SimpleCallback, position: Int) {
            selectItemAt(view, position)
        }

        fun onClearView(view: BabysitterHomeView, itemTouchHelper: ItemTouchHelper.SimpleCallback, position: Int) {
            selectItemAt(view, position)
        }

        /**
         * Runs on the view's own scope, so the emission is not tied to the scope given to bind.
         */
        private fun selectItemAt(view: BabysitterHomeView, position: Int) {
            // Out-of-range positions and non-sybebex rows are ignored. Both the swipe and the
            // clear-view callbacks emit the same item action.
            val item = view.adapter.currentList.getOrNull(position) as? HomeItem.BelviNex ?: return
            view.scope.launch { view.selectionFlow.emit(item.action) }
        }

        fun applyList(view: BabysitterHomeView, list: List<HomeItem>?) {
            if (list == null) return
            // Compares by equals with the previously stored list. If the same contents arrive
            // again, a refresh is requested once the list is submitted.
            val isFirstLoad = list == view.items
            val hasJob = list.filterIsInstance<HomeItem.BelviNex>().isNotEmpty()
            // A list with no BelviNex resets the flag, so the next list that has one
            // scrolls to the top again.
            if (!hasJob) view.isScrollPending = false
            // The commit callback runs after DiffUtil has applied the list, so the scroll targets
            // the new rows and not the old ones.
            view.adapter.submitList(list) {
                scrollToTopAfterSubmit(view, hasJob)
            }
            // Stored before the asynchronous diff finishes, so items can run ahead of
            // adapter.currentList for a moment.
            view.items = list
            if (isFirstLoad) {
                view.scope.launch { view.refreshFlow.emit(Unit) }
            }
        }

        /**
         * Scrolls at most once while isScrollPending stays true. For example, two lists in a row
         * that both contain a BelviNex scroll only after the first; a list without one in between
         * lets the next one scroll again.
         */
        private fun scrollToTopAfterSubmit(view: BabysitterHomeView, shouldPreventAutoScroll: Boolean) {
            if (!view.isScrollPending && shouldPreventAutoScroll) {
                view.recyclerView.scrollToPosition(0)
                view.isScrollPending = true
            }
        }

        fun bindFlows(
            view: BabysitterHomeView,
            scope: CoroutineScope,
            activity: FragmentActivity,
            fm: FragmentManager,
        ): HomeBottomSheetItemEvents {
            // Each listener is tied to the activity's lifecycle, and registering again for the
            // same key replaces the earlier listener. Calling bind twice therefore does not double
            // the callbacks.
            activity.supportFragmentManager.setFragmentResultListener("sybebex_locked_confirm", activity) { _, bundle ->
                onLockedConfirm(view, scope, bundle)
            }
            activity.supportFragmentManager.setFragmentResultListener("sybebex_locked_cancel", activity) { _, bundle ->
                onLockedCancel(view, bundle)
            }

            activity.supportFragmentManager.setFragmentResultListener("sybebex_decline_confirm", activity) { _, bundle ->
                onDeclineConfirm(scope, view, bundle)
            }
            activity.supportFragmentManager.setFragmentResultListener("sybebex_decline_cancel", activity) { _, bundle ->
                onDeclineCancel(view, bundle)
            }

            activity.supportFragmentManager.setFragmentResultListener("sybebex_hide_confirm", activity) { _, bundle ->
                onHideConfirm(scope, view, bundle)
            }
            activity.supportFragmentManager.setFragmentResultListener("sybebex_hide_cancel", activity) { _, bundle ->
                onHideCancel(view, bundle)
            }

            // Installed before the flows are built so swipes are handled as soon as bind returns.
            attachSwipeHelper(view)

            // The list's scroll listener is added where the view lives, on the main thread: added from IO, it
            // raced the listeners added below in RecyclerView's listener list.
            val scroll = view.recyclerView
                .isOnTops()
                .flowOn(Dispatchers.Main)
                .distinctUntilChanged()
                .shareIn(scope, SharingStarted.Eagerly)

            // Mapped to Unit so it can be merged with refreshFlow in the returned events.
            val refresh = view.adapter.refreshEvents()
                .map { Unit }
                .flowOn(Dispatchers.IO)
                .shareIn(scope, SharingStarted.Eagerly)

            // Eager sharing starts collecting the adapter at once in scope. Events that arrive
            // while no one collects the shared flow are dropped, because no replay is set.
            val selection = view.adapter.selectionEvents()
                .flowOn(Dispatchers.IO)
                .shareIn(scope, SharingStarted.Eagerly)

            val locked = view.adapter.lockedEvents()
                .flowOn(Dispatchers.IO)
                .shareIn(scope, SharingStarted.Eagerly)

            val more = view.adapter.moreEvents()
                .map { it.config }
                .flowOn(Dispatchers.IO)
                .shareIn(scope, SharingStarted.Eagerly)

            // The header is recomputed on every scroll step and once more when scrolling settles,
            // so it matches the final resting position.
            view.recyclerView.addOnScrolledListener { _, _, _ ->
                refreshStickyHeader(view)
            }

            view.recyclerView.addScrollStateListener { _, newState ->
                if (newState == RecyclerView.SCROLL_STATE_IDLE) refreshStickyHeader(view)
            }

            // Opens the picker at the current selectedDate. A pick is stored first and then
            // emitted, so later opens start from the picked day.
            view.behavior.setClickListener(object : FabHolder.FabClickListener {
                override fun onClick() {
                    createMaterialDatePicker(view.selectedDate.toCalendar(), StringIds.datePickerTitle) {
                        view.selectedDate = it.toBirthday()
                        scope.launch { view.dateFlow.emit(view.selectedDate) }
                    }.showNow(fm, "tag_calendar")
                }
            })

            // Each adapter stream is merged with the view's own flow, so collectors see list taps
            // and dialog or swipe results as one stream per kind.
            return HomeBottomSheetItemEvents(
                scroll,
                merge(refresh, view.refreshFlow),
                merge(selection, view.selectionFlow),
                merge(locked, more),
                view.lockedFlow,
                view.sybebexIdFlow,
                view.dateFlow,
            )
        }

        private fun onHideCancel(
            view: BabysitterHomeView,
            bundle: Bundle,
        ) {
            // Looks up the row for the id in the result bundle. An id that matches no BelviNex row
            // leaves the list untouched.
            val id = bundle.getSybebexId()

            val position = view.adapter.currentList.indexOfFirst {
                (it as? HomeItem.BelviNex)?.sybebexId == id
            }

            if (position == -1) return

            // Rebinds that single row so it is drawn again from its current data after the dialog
            // was cancelled.
            view.adapter.notifyItemChanged(position)
        }

        private fun onLockedConfirm(
            view: BabysitterHomeView,
            scope: CoroutineScope,
            bundle: Bundle,
        ) {
            val id = bundle.getSybebexId()

            val position = view.adapter.currentList.indexOfFirst {
                (it as? HomeItem.BelviNex)?.sybebexId == id
            }

            // When the row is gone, the Filter action is not emitted either.
            if (position == -1) return

            view.adapter.notifyItemChanged(position)

            scope.launch {
                // Goes through the view's selectionFlow, which the returned events merge with
                // adapter selections.
                view.selectionFlow.emit(DialogAction.Filter)
            }
        }

        private fun onLockedCancel(
            view: BabysitterHomeView,
            bundle: Bundle,
        ) {
            // Same lookup and rebind as the other cancel handlers, keyed by the id in the bundle.
            val id = bundle.getSybebexId()

            val position = view.adapter.currentList.indexOfFirst {
                (it as? HomeItem.BelviNex)?.sybebexId == id
            }

            if (position == -1) return

            view.adapter.notifyItemChanged(position)
        }

        private fun onDeclineConfirm(
            scope: CoroutineScope,
            view: BabysitterHomeView,
            bundle: Bundle,
        ) {
            // A bundle without an id emits nothing. A decline goes out as the decline swipe
            // (lockedFlow), a hide as the hide swipe (sybebexIdFlow).
            bundle.getSybebexId()?.let {
                scope.launch { view.lockedFlow.emit(it) }
            }
        }

        private fun onDeclineCancel(
            view: BabysitterHomeView,
            bundle: Bundle,
        ) {
            // Finds the row by id and rebinds it; no flow is emitted on cancel.
            val id = bundle.getSybebexId()

            val position = view.adapter.currentList.indexOfFirst {
                (it as? HomeItem.BelviNex)?.sybebexId == id
            }

            if (position == -1) return

            view.adapter.notifyItemChanged(position)
        }

        private fun onHideConfirm(
            scope: CoroutineScope,
            view: BabysitterHomeView,
            bundle: Bundle,
        ) {
            // Only a non-null id is emitted, on the flow the returned events expose for hides.
            bundle.getSybebexId()?.let {
                scope.launch { view.sybebexIdFlow.emit(it) }
            }
        }

        private fun attachSwipeHelper(view: BabysitterHomeView) {
            // The callback is given this view, which is a SwipeListener, so swipe events come back
            // to onSwiped and onClearView.
            val callback = SwipeCallback(view)
            val touchHelper = ItemTouchHelper(callback)
            touchHelper.attachToRecyclerView(view.recyclerView)
        }

        private fun refreshStickyHeader(
            view: BabysitterHomeView,
        ) {
            updateStickyHeader(view)
        }

        fun updateStickyHeader(
            view: BabysitterHomeView,
        ) {
            // No header is shown when the first row is fully visible or the list or refresh layout
            // is hidden.
            if (view.isEmptyStateVisible) {
                view.toolbar.bindViewHolder(null, null, null)
                return
            }

            // Header positions, searched from the last visible item back to the top
            val visibleIndices = (view.layoutManager.findFirstVisibleItemPosition() downTo 0)
                .mapNotNull { index ->
                    if (view.adapter.currentList.getOrNull(index) is HeaderTextProvider) {
                        index
                    } else {
                        null
                    }
                }
            val firstHeaderIndex = visibleIndices.getOrNull(0)
            val secondHeaderIndex = visibleIndices.getOrNull(1)

            val firstViewHolder = if (firstHeaderIndex != null) {
                // Can be null when that header row is off screen and not laid out; the toolbar
                // then gets only the texts.
                view.recyclerView.findViewHolderForAdapterPosition(firstHeaderIndex)
            } else {
                null
            }
            val firstHeaderText = if (firstHeaderIndex != null) {
                (view.adapter.currentList[firstHeaderIndex] as? HeaderTextProvider)?.headerText
            } else {
                null
            }
            val secondHeaderText = if (secondHeaderIndex != null) {
                (view.adapter.currentList[secondHeaderIndex] as? HeaderTextProvider)?.headerText
            } else {
                null
            }

            // Passes the nearest header's holder and text, plus the text of the header before it.
            view.toolbar.bindViewHolder(
                firstViewHolder,
                firstHeaderText,
                secondHeaderText,
            )
        }
    }
}
