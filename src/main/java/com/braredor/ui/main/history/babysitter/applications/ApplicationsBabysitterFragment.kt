/*
 * Shows an application list in a RecyclerView whose content comes from an activity-scoped
 * ApplyListViewModel. Clicks, section toggles, refreshes and errors from the two view holders are
 * forwarded to a ListActionHandler that is bound to the view model. Each action the view model
 * emits is rendered back into those holders. Tapping an item opens a detail screen with a
 * shared-element transition, and an OK result from that screen reloads the list. The recycler
 * scroll position is saved and restored through the layout manager's own state.
 */
package com.braredor.ui.main.history.babysitter.applications

import app.dialog7.DialogAction
import analytics.HomeAnalyticsScreen
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.braredor.BSApplication
import com.braredor.FragmentIds
import com.braredor.FragmentLayouts
import com.braredor.kmm.feature.applied.bottomsheet.ApplicationItemView
import com.braredor.kmm.feature.applied.bottomsheet.AppliedBsPrimaryItemContract
import com.braredor.kmm.feature.applied.bottomsheet.AppliedBsSecondaryItemContract
import com.braredor.kmm.feature.applied.bottomsheet.AppliedBsTertiaryItemContract
import com.braredor.kmm.feature.applied.bottomsheet.AppliedBSContentView as FennozoAppliedBSContentViewHolder
import com.braredor.kmm.feature.applied.bottomsheet.ApplyListView as FennozoAppliedBSItemViewHolder
import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListAction
import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListItems
import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListViewModel
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.ui.details.common.ItemView
import com.braredor.ui.main.HomeActivity
import com.braredor.ui.util.findView
import com.braredor.ui.util.getApplicationId
import com.braredor.ui.util.setFragmentStatusBarColor
import com.braredor.util.getBrandColorForTheme
import com.braredor.util.resettable.createResettableManager
import com.braredor.util.resettable.createResettableLazy
import common.StringIds
import common.ViewIds
import design.ActivityIds
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.Coordinator
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import page.PageHost
import app.base.Snackbars

class ApplicationsBabysitterFragment : AnalyticsPageFragment(), PageHost {

    @Inject
    lateinit var coordinator: Coordinator

    private var pageIndexValue: Int = 0
    /**
     * Created anew in every onViewCreated and shared by all flow collectors, the fragment result
     * listener and onActivityResult; reading it before the first onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentInput: ApplyListViewModel.ListActionHandler

    override val analyticsScreen = HomeAnalyticsScreen.HistoryBsApplicationsScreen
    /**
     * Scoped to the activity, so the view model outlives this fragment's view and is rebound to
     * each new handler.
     */
    private val viewModel by activityViewModel<ApplyListViewModel>()
    /**
     * Owns every resettable lazy below, so one resetAll call drops all cached view lookups
     * together.
     */
    private val manager = createResettableManager()
    private val rootLayout by createResettableLazy(manager) { findView<FrameLayout>(FragmentIds.applicationsRoot)!! }
    private val snackLayout by createResettableLazy(manager) { requireActivity().findViewById<ViewGroup>(ActivityIds.snackLayout) }
    private val contentViewHolder: FennozoAppliedBSContentViewHolder by createResettableLazy(manager) {
        FennozoAppliedBSContentViewHolder.AppliedBSViewHolder(rootLayout)
    }
    private val itemViewHolder: FennozoAppliedBSItemViewHolder by createResettableLazy(manager) {
        FennozoAppliedBSItemViewHolder.ApplyListViewHolder(rootLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.application as? BSApplication)?.viewModelComponent?.register(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(FragmentLayouts.applicationsBabysitter, container, false).also {
            // Clears cached views after each inflation so the lazies resolve against the new
            // hierarchy on next access, not a destroyed one.
            manager.resetAll()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When there is no view or no layout manager this yields null, and null is stored under
        // the key.
        val recyclerViewState = view?.findViewById<RecyclerView>(ViewIds.recyclerView)?.layoutManager?.onSaveInstanceState()
        outState.putParcelable(STATE_RECYCLER_VIEW, recyclerViewState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentInput = ApplyListViewModel.ListActionHandler()
        val lifecycleScope = viewLifecycleOwner.lifecycleScope

        itemViewHolder.createUiState(lifecycleScope).apply {
            onClickRoad.onEach {
                if (it is DialogAction.DetailsDialog) {
                    val listAdapter = itemViewHolder.adapter
                    // Gives -1 when no Application item has the id;
                    // findViewHolderForLayoutPosition(-1) then returns null and control takes the
                    // else branch, as it also does when the row is off-screen.
                    val index = listAdapter.currentList.indexOfFirst { item ->
                        item is ApplyListItems.Application && item.id == it.sybebexId
                    }
                    val requestCode: Int
                    val detailView: ItemView = when (val holder = itemViewHolder.recycler.findViewHolderForLayoutPosition(index)) {
                        is ApplicationItemView -> {
                            // Only ApplicationItemView rows use request code 32; the three
                            // contract types use 15, and onActivityResult tells the two apart by
                            // that code.
                            requestCode = REQUEST_EDIT_ACCEPT
                            holder.detailsView
                        }

                        is AppliedBsPrimaryItemContract -> {
                            requestCode = REQUEST_EDIT_APPLICATION
                            holder.detailsView
                        }

                        is AppliedBsSecondaryItemContract -> {
                            requestCode = REQUEST_EDIT_APPLICATION
                            holder.detailsView
                        }

                        is AppliedBsTertiaryItemContract -> {
                            requestCode = REQUEST_EDIT_APPLICATION
                            holder.detailsView
                        }

                        else -> {
                            coordinator.handleAction(requireActivity(), snackLayout, it)
                            // Skips the transition code below, since no bound row supplied a
                            // detail view.
                            return@onEach
                        }
                    }
                    // Transition names are assigned before transitionData reads them from the
                    // cover view.
                    detailView.setTransitionNames(requireContext())
                    val transData = detailView.transitionData(detailView.coverView, itemViewHolder.recycler)
                    coordinator.showDetails(requireActivity(), it.sybebexId, transData, detailView.items, requestCode)
                } else {
                    coordinator.handleAction(requireActivity(), snackLayout, it)
                }
            }.launchIn(lifecycleScope)

            // Expand clicks and item errors are only relayed; the resulting state comes back
            // through the bound action flow.
            onClickExpandSection.onEach { contentInput.selectSection(it) }.launchIn(lifecycleScope)

            onError.onEach { contentInput.setRequest(it) }.launchIn(lifecycleScope)
        }

        val contentEvents = contentViewHolder.createEventUI(lifecycleScope)
        contentEvents.apply {

            // Refresh and error-retry events both reload the list from scratch.
            refreshEventUI.onEach {
                contentInput.initialize()
            }.launchIn(lifecycleScope)

            errorEventUI.onEach {
                contentInput.initialize()
            }.launchIn(lifecycleScope)
        }

        // Every action reaches render, including the three empty branches; only ShowApplication
        // submits items to the adapter first, so the list is filled before the content holder
        // updates.
        viewModel.bind(contentInput).action.onEach {
            when (it) {
                is ApplyListAction.Loading -> { }
                is ApplyListAction.Error -> { }
                is ApplyListAction.Empty -> { }
                is ApplyListAction.ShowApplication -> itemViewHolder.submitItems(it.items)
            }
            contentViewHolder.render(it)
        }.launchIn(lifecycleScope)

        contentEvents.apply {
            // Only a HomeActivity host reacts to the empty-state event; under any other activity
            // it is ignored.
            emptyEventUI.onEach {
                (activity as? HomeActivity)?.onUpgrade()
            }.launchIn(lifecycleScope)
        }

        setFragmentStatusBarColor(requireContext().getBrandColorForTheme())

        // Registered on the activity's fragment manager with this fragment as lifecycle owner, so
        // results are delivered only while the fragment is at least started.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "sybebex_withdraw_confirm",
            this
        ) { _, bundle ->
            bundle.getApplicationId()?.let {
                contentInput.setApplicationId(it)
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            val recyclerViewState = savedInstanceState.getParcelable<Parcelable>(STATE_RECYCLER_VIEW)
            itemViewHolder.recycler.layoutManager?.onRestoreInstanceState(recyclerViewState)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results change nothing, not even a reload.
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == REQUEST_EDIT_APPLICATION) {
            val bundle = data?.getBundleExtra("bundle")
            // With no bundle the chain gives null, ?: turns it into false and the negation gives
            // true, so the snackbar shows; an id of 0 gives true and no snackbar; an id such as 7
            // gives false and it shows.
            if (!(bundle?.getInt("extra_sybebex_accept_id", 0)?.equals(0) ?: false)) {
                Snackbars.show(
                    snackLayout,
                    activity?.getString(StringIds.acceptSnackMessage)
                )
            }
            // Both request codes lead to a full reload; only the application path may show a
            // snackbar.
            contentInput.initialize()
        } else if (requestCode == REQUEST_EDIT_ACCEPT) {
            contentInput.initialize()
        }
    }

    override val pageIndex: Int get() = pageIndexValue

    /**
     * Delegates to the same recycler that onSaveInstanceState and onViewStateRestored use.
     */
    override fun smoothScroll(smoothScroller: RecyclerView.SmoothScroller) {
        itemViewHolder.recycler.layoutManager?.startSmoothScroll(smoothScroller)
    }

    companion object {
        private const val REQUEST_EDIT_APPLICATION = 15
        private const val REQUEST_EDIT_ACCEPT = 32

        /**
         * Prefixed with the class name so the key does not clash with other entries in the shared
         * state bundle.
         */
        private const val STATE_RECYCLER_VIEW = "ApplicationsBabysitterFragment_bundle_recycler_view"
        fun newInstance() = ApplicationsBabysitterFragment()
    }
}
