/*
 * Hosts the babysitter home screen by inflating one layout and building three view holders over
 * it, then wiring their event flows into a HomeViewModel.ActionHandler and the view model's home
 * flows back into those holders for rendering. The holders are resettable lazies cleared in
 * onCreateView, so each new view gets fresh holders, first resolved in onViewCreated. Navigation
 * goes through the coordinator, and results from other screens come back through onActivityResult,
 * which reuses the handler kept in contentInput. Scroll flag, FAB visibility and list position go
 * into the instance state bundle and are put back in onViewStateRestored.
 */
package com.braredor.ui.main.home.babysitter

import analytics.Analytics
import analytics.HomeAnalyticsScreen
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.braredor.BSApplication
import com.braredor.R
import com.braredor.kmm.feature.home.sybebex.HomeBSViewHolder
import com.braredor.kmm.feature.home.sybebex.HomeBottomSheetState
import com.braredor.kmm.feature.home.sybebex.HomeItem
import com.braredor.kmm.feature.home.flows.HomeViewModel
import com.braredor.kmm.feature.home.flows.HomeViewModel.ActionHandler
import com.braredor.manager.analytics.AnalyticsFragment
import com.braredor.ui.filter.FilterFragment
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.util.setFragmentStatusBarColor
import com.braredor.util.getBrandColorForTheme
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import app.dialog7.DialogAction
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import app.navigation.HomeCoordinator
import com.braredor.ui.main.home.babysitter.ToolbarHolder as FennozoHomeBSTopbarViewHolder
import com.braredor.ui.main.home.babysitter.BabysitterHolder as FennozoHomeBSContentViewHolder
import com.braredor.ui.main.home.babysitter.BabysitterHomeView as FennozoHomeBSItemViewHolder
import com.braredor.ui.main.home.coverData
import com.braredor.ui.main.home.createTransitionData
import com.braredor.ui.main.home.sharedElements
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import page.PageHost
import app.base.Snackbars
import strings.StringIds
import widgets.ViewIds

class HomeBabysitterFragment : AnalyticsFragment(), PageHost {

    /**
     * Must be assigned before onResume and before any road action is handled, since both read it
     * and this class never assigns it.
     */
    lateinit var coordinator: HomeCoordinator

    override val analyticsScreen: Analytics = HomeAnalyticsScreen.HomeBsScreen

    /**
     * Scoped to the activity, so the same view model outlives view rebuilds and is shared with
     * other fragments of that activity.
     */
    private val viewModel: HomeViewModel by activityViewModel()

    /**
     * Groups the lazies below so one resetAll call clears them together; each is recomputed on its
     * next read.
     */
    private val resettableGroup = createResettableManager()

    private val rootLayout: CoordinatorLayout by createResettableLazy(resettableGroup) {
        findFragmentViewById(R.id.coordinatorLyt)!! as CoordinatorLayout
    }
    private val snackLayout: ViewGroup by createResettableLazy(resettableGroup) {
        requireActivity().findViewById<ViewGroup>(ViewIds.snackbarContainer)
    }
    private val topbarViewHolder: FennozoHomeBSTopbarViewHolder by createResettableLazy(resettableGroup) {
        FennozoHomeBSTopbarViewHolder.ToolbarHolderImpl(rootLayout)
    }

    /**
     * Reading this also builds itemViewHolder, and through it topbarViewHolder, because each lazy
     * pulls the one it depends on.
     */
    private val contentViewHolder: FennozoHomeBSContentViewHolder by createResettableLazy(resettableGroup) {
        FennozoHomeBSContentViewHolder.BabysitterHolderImpl(
            rootLayout, itemViewHolder.behavior
        )
    }

    private val itemViewHolder: FennozoHomeBSItemViewHolder by createResettableLazy(resettableGroup) {
        FennozoHomeBSItemViewHolder.BabysitterViewImpl(
            rootLayout, requireActivity(), topbarViewHolder.toolbar
        )
    }

    /**
     * Null until the first onViewCreated; results arriving before then reach no handler because of
     * the safe calls. After a view rebuild it points at the newest handler.
     */
    private var contentInput: ActionHandler? = null

    override fun smoothScroll(smoothScroller: RecyclerView.SmoothScroller) {
        itemViewHolder.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            18 -> {
                val bundle = data?.getBundleExtra("bundle")
                // A null bundle makes every key map to null, which mapNotNull drops; a missing key
                // yields 0, which the filter drops, so only real ids reach the handler.
                listOf(
                    "extra_sybebex_hide_id",
                    "extra_sybebex_decline_id",
                ).mapNotNull { key -> bundle?.getInt(key, 0) }
                    .filter { id -> id != 0 }
                    .forEach { id -> contentInput?.onSybebexIdClicked(id) }
                val acceptedIds = listOf(
                    "extra_sybebex_accept_id",
                ).mapNotNull { key -> bundle?.getInt(key, 0) }
                    .filter { id -> id != 0 }
                // One success snackbar is shown per accepted id before the ids are passed to the
                // handler.
                acceptedIds.forEach { _ ->
                    Snackbars.show(snackLayout, activity?.getString(StringIds.bs_feat_an_babysittings_read_detail_success_accepted_baby))
                }
                acceptedIds.forEach { id -> contentInput?.onSybebexIdClicked(id) }
            }
            // Only a snackbar is shown; the returned data is not read.
            25 -> {
                Snackbars.show(snackLayout, activity?.getString(StringIds.bs_bs_home_weeks_request_sent))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.application as? BSApplication)
            ?.viewModelComponent
            ?.register(this)
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.bs_bs_home_fragment, container, false)
        // Clearing after inflating makes every holder bind to this new view on its next read
        // instead of a view from an earlier creation.
        resettableGroup.resetAll()
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When an added FilterFragment exists, menu clicks go to it; otherwise the default
        // handling runs.
        val filterFragment = activity?.supportFragmentManager
            ?.fragments?.filterIsInstance<FilterFragment>()?.firstOrNull()
        return if (filterFragment == null || !filterFragment.isAdded) {
            super.onOptionsItemSelected(item)
        } else {
            filterFragment.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        coordinator.onResume(requireActivity())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(outState) {
            // The value of isScrollPending is stored under a key ending in scroll_consumed, and
            // onViewStateRestored reads that same key back.
            putBoolean("HomeBabysitterFragment_scroll_consumed", itemViewHolder.isScrollPending)
            putBoolean(
                "HomeBabysitterFragment_bundle_fab_visibility", itemViewHolder.behavior.view().visibility == View.VISIBLE
            )
            putParcelable(
                "HomeBabysitterFragment_bundle_recycler_view", itemViewHolder.recyclerView.layoutManager?.onSaveInstanceState()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view's scope: what is collected below ends with this view, so a rebuilt view adds no second collector.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope

        // Reading the lazy here is the first access after resetAll, so the holder and the top bar
        // holder it needs are created against the new root layout.
        val itemHolder = itemViewHolder
        val itemEvents = itemHolder.bind(lifecycleScope, requireActivity(), childFragmentManager)

        val topbarEvents = topbarViewHolder.createFlow(lifecycleScope)

        val contentEvents = contentViewHolder.createFlow(lifecycleScope)

        // A fresh handler per view; every collector below feeds it and it is also handed to the
        // view model.
        val actionHandler = ActionHandler()

        // content present input
        contentEvents.errorEventUI.onEach { actionHandler.retry() }.launchIn(lifecycleScope)
        contentEvents.refreshEventUI.onEach { actionHandler.refresh() }.launchIn(lifecycleScope)

        // item view holder input
        itemEvents.isOnTops.onEach { actionHandler.onTopsChanged(it) }.launchIn(lifecycleScope)

        contentInput = actionHandler

        // viewModel flow to presenters
        val homeFlows = viewModel.createHomeFlows(actionHandler, lifecycleScope)
        // Events from the view model only drive the top bar.
        homeFlows.eventsFlow.onEach {
            topbarViewHolder.render(it)
        }.launchIn(lifecycleScope)
        // Only ListState replaces the recycler contents; empty, error and load states leave the
        // last list on screen while the content holder shows the state.
        homeFlows.itemsFlow.onEach {
            when (it) {
                is HomeBottomSheetState.EmptyState, is HomeBottomSheetState.ErrorState, is HomeBottomSheetState.LoadState -> {
                    // don't update the recycler view, update only content holder
                }

                is HomeBottomSheetState.ListState -> {
                    itemViewHolder.submitList10(it.items)
                }
            }
            contentViewHolder.bind(it)
        }.launchIn(lifecycleScope)

        itemEvents.onHomeDateSelected.onEach { actionHandler.onDayChanged(it) }.launchIn(lifecycleScope)
        itemEvents.onNeedNextItem.onEach { actionHandler.loadNextItem() }.launchIn(lifecycleScope)
        // The item is passed to the handler at once, and the snackbar callback later either undoes
        // or confirms it.
        itemEvents.onSwipeDeclineId.onEach { id ->
            actionHandler.onSybebexIdClicked(id)
            val callback = SnackbarCallback(actionHandler, id, true)
            Snackbars.showAction(
                snackLayout,
                getString(StringIds.bs_bs_feat_an_common_snackbar_bs_removed),
                getString(StringIds.bs_bs_feat_an_common_snackbar_undo),
                callback,
                callback
            )
        }.launchIn(lifecycleScope)
        itemEvents.onSwipeHideId.onEach { id ->
            actionHandler.onSybebexIdClicked(id)
            val callback = SnackbarCallback(actionHandler, id, false)
            Snackbars.showAction(
                snackLayout,
                getString(StringIds.bs_an_babysitter_feat_an_common_snackbar_bs_removed),
                getString(StringIds.bs_an_babysitter_feat_an_common_snackbar_undo),
                callback,
                callback
            )
        }.launchIn(lifecycleScope)

        // Road actions from three sources share one handler: a DetailsDialog opens the details
        // screen with a shared element transition, and anything else is passed to the coordinator.
        merge(itemEvents.onClickRoad, contentEvents.roadEventUI, topbarEvents.filterIconEventUI).onEach { action ->
            if (action is DialogAction.DetailsDialog) {
                // Gives -1 when no BelviNex item carries that id.
                val position = itemViewHolder.adapter.currentList.indexOfFirst { homeItem ->
                    (homeItem as? HomeItem.BelviNex)?.sybebexId == action.sybebexId
                }
                val viewHolder =
                    itemViewHolder.recyclerView.findViewHolderForLayoutPosition(position) as? HomeBSViewHolder
                // With no matching item, or with the row off screen so no view holder is laid out,
                // nothing opens.
                val detailsHolder = viewHolder?.detailsHolder ?: return@onEach
                val transitionData = detailsHolder.createTransitionData(
                    detailsHolder.coverData, itemViewHolder.recyclerView
                )
                val sharedElements = detailsHolder.sharedElements
                coordinator.openDetails(
                    requireActivity(),
                    action.sybebexId,
                    transitionData,
                    sharedElements
                )
            } else coordinator.handleAction(requireActivity(), snackLayout, action)
        }.launchIn(lifecycleScope)
        // Request clicks bypass the action handler and go straight to the view model.
        itemEvents.onClickRequest.onEach { config ->
            viewModel.dispatchAction(config)
        }.launchIn(lifecycleScope)

        requireContext().let {
            setFragmentStatusBarColor(it.getBrandColorForTheme())
        }

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            itemViewHolder.isScrollPending =
                it.getBoolean("HomeBabysitterFragment_scroll_consumed", false)
            // A missing key reads as false, so the FAB ends up GONE rather than keeping its layout
            // visibility.
            itemViewHolder.behavior.view().visibility =
                if (it.getBoolean("HomeBabysitterFragment_bundle_fab_visibility", false)) View.VISIBLE
                else View.GONE
            val recyclerState = it.getParcelable<Parcelable>("HomeBabysitterFragment_bundle_recycler_view")
            // Skipped when the layout manager is not set; a null saved parcelable is passed
            // through as is.
            itemViewHolder.recyclerView.layoutManager?.onRestoreInstanceState(recyclerState)
        }
    }

    companion object {

        fun createInstance() = HomeBabysitterFragment()
    }

    // Undo restores the item; dismissing the snackbar without undo confirms the removal.
    inner class SnackbarCallback(
        private val itemInput: ActionHandler,
        private val itemId: Int,
        private val isHide: Boolean,
    ) : BaseTransientBottomBar.BaseCallback<Snackbar>(), View.OnClickListener {
        /**
         * Set by the first undo click, so undo runs once and the dismissal that follows does not
         * also confirm the removal.
         */
        private var actionTaken = false
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            super.onDismissed(transientBottomBar, event)
            // Runs for every dismissal cause, including timeout, swipe and being replaced by
            // another snackbar.
            if (!actionTaken) itemInput.onFavoriteSectionToggled(itemId, isHide)
        }

        override fun onClick(v: View) {
            if (!actionTaken) {
                actionTaken = true
                // contentInput may be a newer handler than itemInput if the view was rebuilt while
                // the snackbar was showing, so both are told.
                contentInput?.onSybebexRemoved(itemId)
                itemInput.onSybebexRemoved(itemId)
            }
        }
    }
}
