/*
 * Shows a paged list of booked items driven by an activity-scoped list view model, routing list
 * and screen events into a per-view input object and rendering the model's state back into the
 * views. View references are cached in resettable lazies that are cleared each time a new layout
 * is inflated, so every view lifetime resolves its own views. In onViewCreated, item clicks go to
 * an injected coordinator, while expand, load-next and refresh events become calls on the scoped
 * input. Each state emission updates the adapter for item states and is then rendered by the
 * presenter. The list's scroll position is saved to the bundle and restored once view state is
 * restored.
 */
package com.braredor.ui.main.history.babysitter.confirmed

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
import analytics.Analytics
import analytics.HomeAnalyticsScreen
import app.base.Snackbars
import app.dialog7.DialogAction
import app.navigation.ChooserListener
import com.braredor.BSApplication
import com.braredor.LayoutResIds
import com.braredor.ViewResIds
import com.braredor.kmm.feature.booked.bottomsheet.BookedBSView
import com.braredor.kmm.feature.booked.bottomsheet.BookedItemHolder
import com.braredor.kmm.feature.booked.bottomsheet.BookedListView
import com.braredor.kmm.feature.history.book.list.sybebex.BookItem
import com.braredor.kmm.feature.history.book.list.bs.SybebexListViewModel as HistoryListViewModel
import com.braredor.kmm.feature.history.book.list.sybebex.ListUiState
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.ui.main.HomeActivity
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.util.setFragmentStatusBarColor
import com.braredor.util.getBrandColorForTheme
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import ids.ViewIds
import strings.StringIds
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import page.PageHost

class HistoryBookedFragment : AnalyticsPageFragment(),
    PageHost {

    /**
     * Set by the component registration in onCreate; if that registration is skipped, reading this
     * lateinit field throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var coordinator: ChooserListener

    /**
     * Static accessors for the private lazy views; each one resolves against the current fragment
     * view, so it is only usable while that view exists.
     */
    companion object {
        fun newInstance() = HistoryBookedFragment()

        fun getBookedPresenter(fragment: HistoryBookedFragment): BookedBSView {
            return fragment.getBookedViewModel()
        }

        internal fun getBookedAdapterHolder(fragment: HistoryBookedFragment): BookedListView {
            return fragment.getBookedHolder()
        }

        fun getRootLayoutOf(fragment: HistoryBookedFragment): FrameLayout {
            return fragment.getRootLayoutView()
        }

        fun getSnackLayoutOf(fragment: HistoryBookedFragment): ViewGroup {
            return fragment.getSnackLayoutView()
        }
    }

    /**
     * Returned as pageIndex; nothing else reads it.
     */
    private val spanCount = 1

    private val pageInfo: Analytics = HomeAnalyticsScreen.HistoryBsBookedScreen
    private val viewModel by activityViewModel<HistoryListViewModel>()
    private fun getHistoryListViewModel(): HistoryListViewModel = viewModel

    /**
     * Owns every lazy below so one resetAll call forgets all cached views together.
     */
    private val resettableGroup = createResettableManager()

    private val rootLayout: FrameLayout
            by createResettableLazy(resettableGroup) {
                // The !! throws if the inflated layout has no fragmentRoot view, so this may only
                // be resolved after onCreateView.
                findFragmentViewById(ViewResIds.fragmentRoot)!! as FrameLayout
            }
    private val snackLayout: ViewGroup
            by createResettableLazy(resettableGroup) {
                requireActivity().findViewById(ViewIds.snackLayout)
            }
    private val contentViewHolder: BookedBSView
            by createResettableLazy(resettableGroup) {
                // Both holders wrap the same root layout, so resolving either one also resolves
                // rootLayout.
                BookedBSView.BookedBSViewHolder(getRootLayoutOf(this))
            }
    private val itemViewHolder: BookedListView
            by createResettableLazy(resettableGroup) {
                BookedListView.BookedListViewImpl(getRootLayoutOf(this))
            }

    private fun getBookedViewModel(): BookedBSView {
        return contentViewHolder
    }

    private fun getBookedHolder(): BookedListView {
        return itemViewHolder
    }

    private fun getRootLayoutView(): FrameLayout {
        return rootLayout
    }

    private fun getSnackLayoutView(): ViewGroup {
        return snackLayout
    }

    /**
     * Does nothing when the list has no layout manager yet.
     */
    override fun smoothScroll(smoothScroller: RecyclerView.SmoothScroller) {
        getBookedHolder().recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    override val analyticsScreen: Analytics
        get() = pageInfo

    override val pageIndex: Int get() {
        return spanCount
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // Only this request code produces the result-message snackbar; other codes fall
            // through to the empty branch.
            777 -> {
                Snackbars.show(getSnackLayoutView(), getString(StringIds.resultMessage))
            }
            else -> {
                // nothing to do
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.application as? BSApplication)?.viewModelComponent
            ?.register(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(LayoutResIds.fragment_root2, container, false)
        // Clears the lazies after inflating, so the next access finds views in this layout rather
        // than one kept from a previous view lifetime, such as after returning from the back
        // stack.
        resettableGroup.resetAll()
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved while the fragment has no view; reading the holder then would look up
        // views that do not exist.
        if (view == null) return
        val state = getBookedHolder().recyclerView.layoutManager?.onSaveInstanceState()
        // The key must match the one read in onViewStateRestored.
        outState.putParcelable("HistoryBookedFragment_bundle_recycler_view", state)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh input per view lifetime; it is bound to the view model further down and fed by
        // the event flows set up here.
        val contentInput = HistoryListViewModel.Scoped()
        // All collectors below use the view lifecycle scope, so they stop when the view is
        // destroyed and are started again for the next view.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope

        val itemEvents = getBookedHolder().createEventFlows(lifecycleScope)
        itemEvents.onClickRoad.onEach {
            when (it) {
                is DialogAction.DetailsDialog -> {
                    // Find the list position of the clicked sybebex to reach its view holder
                    val index = getBookedAdapterHolder(this)
                        .adapter
                        .currentList
                        .indexOfFirst { item ->
                            (item as? BookItem.BelviNex)?.sybebexId == it.sybebexId
                        }
                    // The index is -1 when no BelviNex matches. Both that case and an item
                    // scrolled off screen give no holder, so the click is dropped.
                    val itemView = getBookedAdapterHolder(this)
                        .recyclerView
                        .findViewHolderForLayoutPosition(index) as? BookedItemHolder
                    // Without a visible holder there are no shared elements to animate, so the
                    // collector returns for this click only.
                    val itemView2 = itemView?.detailsSection ?: kotlin.run {
                        return@onEach
                    }
                    // Transition names are set before the transition data and shared elements are
                    // read from this section.
                    itemView2.setTransitionNames(requireContext())
                    val transitionData = itemView2.transitionData(
                        itemView2.data(),
                        getBookedAdapterHolder(this@HistoryBookedFragment).recyclerView
                    )
                    coordinator.onChooserSelect(
                        requireActivity(),
                        it.sybebexId,
                        transitionData,
                        itemView2.sharedElements().map { it.first as View }
                    )
                }
                else -> {
                    // Every action other than a details request goes to the coordinator together
                    // with the snack layout for feedback.
                    coordinator.onChooserShow(
                        requireActivity(),
                        getSnackLayoutOf(this),
                        it
                    )
                }
            }

        }.launchIn(lifecycleScope)
        itemEvents.onClickExpandReview.onEach {
            // Events without an id are ignored.
            it.sybebexId?.let { id ->
                contentInput.choose(id)
            }

        }.launchIn(lifecycleScope)

        // Both a list error and a request for more items call loadNext, so an error in the list
        // retries the next page.
        merge(
            itemEvents.onError,
            itemEvents.onNeedNextItem,
        ).onEach {
            contentInput.loadNext()
        }.launchIn(lifecycleScope)

        val eventUI = getBookedViewModel().createEventUI(lifecycleScope)
        // Refresh and error events from the screen UI both restart the list through refresh.
        eventUI.refreshEventUI.onEach {
            contentInput.refresh()
        }.launchIn(lifecycleScope)
        eventUI.errorEventUI.onEach {
            contentInput.refresh()
        }.launchIn(lifecycleScope)

        getHistoryListViewModel()
            .bind(contentInput)
            .getState()
            .onEach {
                // Only ItemsState replaces the adapter contents; empty, error and loading states
                // leave the previous items in place.
                when (it) {
                    is ListUiState.EmptyState -> Unit
                    is ListUiState.ErrorState -> Unit
                    is ListUiState.LoadState -> Unit
                    is ListUiState.ItemsState -> {
                        getBookedAdapterHolder(this).submitItems(it.items)
                    }
                }
                // Runs for every state, including those the adapter ignores.
                getBookedPresenter(this).renderState(it)
            }
            .launchIn(lifecycleScope)
        eventUI
            .emptyEventUI
            .onEach {
                (activity as? HomeActivity)?.openHomeTab()
            }
            .launchIn(lifecycleScope)

        setFragmentStatusBarColor(requireContext().getBrandColorForTheme())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The bundle is null on first creation, so nothing is restored then.
        savedInstanceState?.let {
            val state: Parcelable? =
                it.getParcelable("HistoryBookedFragment_bundle_recycler_view")
            // Runs after super.onViewStateRestored; a missing saved entry passes null to the
            // layout manager.
            getBookedHolder().recyclerView.layoutManager?.onRestoreInstanceState(state)
        }
    }

}
