/*
 * Shows a paged history list for the babysitter side, driven by a view model scoped to the host
 * activity. onCreate injects the coordinator, and onCreateView inflates the layout and drops the
 * view references cached for the previous view. onViewCreated sends list and content-view events
 * into one ActionHandler, hands that handler to the view model, and renders each state it emits.
 * The list's scroll position goes into the saved-state bundle and is read back in
 * onViewStateRestored under the same key.
 */
package com.braredor.ui.main.history.babysitter.passed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.dialog7.DialogAction
import analytics.Analytics
import analytics.HomeAnalyticsScreen
import com.braredor.BSApplication
import com.braredor.StringResIds
import com.braredor.ViewResIds
import com.braredor.kmm.feature.history.adapter.HistoryBSView
import com.braredor.kmm.feature.history.adapter.HistoryBsListView
import com.braredor.kmm.feature.history.adapter.HistoryBsHolder
import com.braredor.kmm.feature.history.history.sybebex.SybebexHistoryViewModel
import com.braredor.kmm.feature.history.history.sybebex.HistoryItem
import com.braredor.kmm.feature.history.history.sybebex.HistoryState
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.ui.main.HomeActivity
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.util.setFragmentStatusBarColor
import com.braredor.util.getBrandColorForTheme
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import app.navigation.ValueListener
import views.ViewIds
import strings.StringIds
import page.PageHost
import app.base.Snackbars
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import javax.inject.Inject

class FennozoHistoryBSFragment: AnalyticsPageFragment(), PageHost {
    companion object {
        fun create(): FennozoHistoryBSFragment = FennozoHistoryBSFragment()
    }

    override val pageIndex: Int = 2

    override val analyticsScreen: Analytics = HomeAnalyticsScreen.HistoryBsPassedScreen

    @Inject
    lateinit var coordinator: ValueListener

    /**
     * Scoped to the activity, so the view model and its paging state outlive this fragment's view
     * and any recreation of it.
     */
    private val historyViewModel: SybebexHistoryViewModel by activityViewModel()

    // Views bound below are cleared again each time the fragment's view is recreated.
    private val resettables = createResettableManager()

    /**
     * Each of these lazies looks up its view on first access and again after
     * resettables.resetAll(), so it always points into the current fragment view.
     */
    private val rootLayout: FrameLayout by createResettableLazy(resettables) {
        findFragmentViewById(ViewResIds.historyRootLayout) as FrameLayout
    }

    private val snackLayout: ViewGroup by createResettableLazy(resettables) {
        requireActivity().findViewById<ViewGroup>(ViewIds.snackLayout)
    }

    private val contentViewHolder: HistoryBSView by createResettableLazy(resettables) {
        HistoryBSView.HistoryBSViewHolder(requireView())
    }

    private val itemViewHolder: HistoryBsListView by createResettableLazy(resettables) {
        HistoryBsListView.HistoryBsListViewImpl(requireView())
    }

    /**
     * Does nothing while the list has no layout manager.
     */
    override fun smoothScroll(smoothScroller: RecyclerView.SmoothScroller) {
        itemViewHolder.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Only RESULT_OK results for request code 777 show a message, and every other result is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            777 -> {
                Snackbars.showMessage(
                    snackLayout,getString(StringIds.activityResultMessage)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.application as? BSApplication)?.viewModelComponent?.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(StringResIds.historyBsLayout, container, false).apply {
            // Clears the cached views from the previous view so the lazies bind to this newly
            // inflated one.
            resettables.resetAll()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onSaveInstanceState can run after the view is destroyed, and touching the lazies then
        // would fail inside requireView.
        if (view == null) return
        rootLayout?.apply {
            // This key must match the one read in onViewStateRestored.
            outState.putParcelable("FennozoHistoryBSFragment_bundle_recycler_view", itemViewHolder.layoutManager.onSaveInstanceState())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collectors below follow the view's lifecycle and stop when the view is destroyed.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope

        // A new handler is made for each view creation, and all event streams below feed it before
        // it is passed to createContentState.
        val contentInput = SybebexHistoryViewModel.ActionHandler()
        itemViewHolder.createEvents(lifecycleScope).apply {
            onClickRoad.onEach { dialog ->
                when(dialog){
                    is DialogAction.DetailsDialog -> {
                        // indexOfFirst gives -1 when no matching sybebex is listed. That
                        // position, like one that is scrolled off screen, has no view holder, so
                        // the click does nothing.
                        val historyIndex = itemViewHolder.adapter.currentList.indexOfFirst { it is HistoryItem.Sybebex && it.sybebexId == dialog.sybebexId }
                        itemViewHolder.recyclerView.findViewHolderForLayoutPosition(historyIndex)?.let { view ->
                            view as? HistoryBsHolder
                        }?.details?.let { details ->
                            details.setTransitionNames(requireContext())
                            // setTransitionNames runs first so the transition data and shared
                            // elements carry the names the coordinator passes on with the
                            // sybebexId.
                            val transition = details.transitionData(details.data(), itemViewHolder.recyclerView)
                            val sharedElements = details.sharedElements()
                            coordinator.onValueSelect(requireActivity(), dialog.sybebexId, transition, sharedElements.map { it.first as View })
                        }
                    }
                    else -> coordinator.onValueShow(requireActivity(), snackLayout, dialog)
                }
            }.launchIn(lifecycleScope)
            // Expanding info selects that sybebex in the handler's input.
            onClickExpandInfo.onEach { expandInfo -> contentInput.selectSybebex(expandInfo.sybebexId) }.launchIn(lifecycleScope)
            // Reviews without a sybebexId are ignored.
            onClickExpandReview.onEach { expandReview -> expandReview.sybebexId?.let(contentInput::removeSybebex) }.launchIn(lifecycleScope)
            // An error and a request for the next item both call loadNextPage, so a failed page
            // load is retried through the same path.
            merge(onError, onNeedNextItem).onEach { contentInput.loadNextPage() }.launchIn(lifecycleScope)
        }
        val contentEvents = contentViewHolder.buildEventUI(lifecycleScope).apply {
            // A pull-to-refresh and an error retry from the content view both restart loading
            // through refresh().
            refreshEventUI.onEach { contentInput.refresh() }.launchIn(lifecycleScope)
            errorEventUI.onEach { contentInput.refresh() }.launchIn(lifecycleScope)
        }
        // The state flow is built from the handler, so the actions wired above shape what it
        // emits.
        val fennozoHistory = historyViewModel.createContentState(contentInput).flow
        fennozoHistory.onEach { today ->
            when(today){
                is HistoryState.Load, is HistoryState.Error -> {}
                is HistoryState.Empty -> {}
                is HistoryState.List -> {
                    // Only List replaces the adapter's items, so during Load, Error or Empty the
                    // adapter keeps its last list.
                    itemViewHolder.submitList(today.items)
                }
            }
            // Every state reaches render, including those that leave the list untouched.
            contentViewHolder.render(today)
        }.launchIn(lifecycleScope)

        // The empty-state action opens the home tab only when the host is a HomeActivity, and
        // otherwise does nothing.
        contentEvents.emptyEventUI.onEach {
            (activity as? HomeActivity)?.openHomeTab()
        }.launchIn(lifecycleScope)

        // Applied on each view creation, so the status bar color is set again after recreation.
        setFragmentStatusBarColor(requireContext().getBrandColorForTheme())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (null != savedInstanceState) {
            // This runs after onViewCreated, and the key must match the one written in
            // onSaveInstanceState.
            itemViewHolder.layoutManager.onRestoreInstanceState(savedInstanceState.getParcelable("FennozoHistoryBSFragment_bundle_recycler_view"))
        }
    }
}
