/*
 * Shows a list of past successful items, sending view events into a view-model input and drawing
 * the view model's state back into the views. The view objects are lazily built from the inflated
 * root and are rebuilt after every reset in onCreateView. Item clicks either go to the coordinator
 * for navigation or become input actions, while refresh and error events in the content view
 * restart loading. The recycler's layout-manager state is saved to and restored from the
 * instance-state bundle.
 */
package com.braredor.ui.main.history.parent

import analytics.Analytics
import analytics.HomeAnalyticsScreen
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.braredor.BSApplication
import com.braredor.LayoutResIds
import com.braredor.ViewResIds
import com.braredor.kmm.feature.history.history.past.success.PaSuccessItem
import com.braredor.kmm.feature.history.history.past.success.PaSuccessState
import com.braredor.kmm.feature.history.history.past.success.PastSuccessViewModel
import com.braredor.kmm.feature.history.pa.success.SuccessContentView
import com.braredor.kmm.feature.history.pa.success.HistoryPASuccessView
import com.braredor.kmm.feature.history.pa.success.PaSuccessItemView
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.util.setFragmentStatusBarColor
import com.braredor.util.getBrandColorForTheme
import com.braredor.util.resettable.ResettableManager
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import app.dialog7.DialogAction
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import app.navigation.ListListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import page.PageHost
import app.base.Snackbars
import strings.StringIds
import views.ViewIds

class HistorySuccessParentFragment : AnalyticsPageFragment(), PageHost {

    override val analyticsScreen: Analytics = HomeAnalyticsScreen.HistoryPaSuccessScreen
    /**
     * Scoped to the activity, so every fragment instance in the same activity gets this same view
     * model.
     */
    private val viewModel: PastSuccessViewModel by activityViewModel()

    // Reset on each new view so the view-bound lazies below are rebuilt
    private val lazyManager: ResettableManager = createResettableManager()

    /**
     * The lookup runs only on first access after a reset, so it must happen once the fragment view
     * exists; the !! throws at once if the root id is not found.
     */
    private val rootLayout: ViewGroup by createResettableLazy(lazyManager) {
        findFragmentViewById(ViewResIds.historySuccessRoot)!! as ViewGroup
    }

    /**
     * Taken from the activity, not the fragment view, so snackbars attach to the activity's
     * container.
     */
    private val snackLayout: ViewGroup by createResettableLazy(lazyManager) {
        requireActivity().findViewById<ViewGroup>(ViewIds.snackContainer)
    }

    /**
     * Both holders are built on rootLayout, so the first access to either one also resolves the
     * root lookup.
     */
    private val contentViewHolder: SuccessContentView by createResettableLazy(lazyManager) {
        SuccessContentView.SuccessContentViewHolder(rootLayout)
    }

    private val itemViewHolder: HistoryPASuccessView by createResettableLazy(lazyManager) {
        HistoryPASuccessView.HistoryPASuccessViewImpl(rootLayout)
    }

    private var scrollPosition = 0

    /**
     * Must be assigned before any click or empty event arrives; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coordinator: ListListener

    /**
     * Does nothing when the recycler has no layout manager yet.
     */
    override fun smoothScroll(smoothScroller: RecyclerView.SmoothScroller) {
        itemViewHolder.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    override val pageIndex: Int get() {
        return scrollPosition
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK is ignored, and so is any request code not listed below.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            21 -> {
                Snackbars.show(snackLayout, getString(StringIds.messageForResult21))
            }
            777 -> {
                Snackbars.show(snackLayout, getString(StringIds.messageForResult777))
            }
            879 -> {
                Snackbars.show(snackLayout, getString(StringIds.messageForResult879))
            }
        }
    }

    /**
     * Registration runs before super.onCreate. It is skipped without error if the application is
     * not a BSApplication or has no component.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.application as? BSApplication)?.viewModelComponent?.register(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(LayoutResIds.fragmentHistorySuccessParent, container, false)
        // Clearing the lazies here makes the next access resolve against this newly inflated view
        // and not the one from a previous view lifecycle.
        lazyManager.reset()
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // itemViewHolder depends on the fragment view, so nothing is saved while no view exists.
        if (view == null) return
        outState.putParcelable(ARG_BUNDLE_RECYCLER_VIEW, itemViewHolder.recyclerView.layoutManager?.onSaveInstanceState())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        // A new input is created for each view and is handed to createModel below, so every
        // subscription in this method feeds the same input.
        val contentInput = PastSuccessViewModel.SybebexActions()

        itemViewHolder.createEvents(lifecycleScope).apply {
            onClickRoad
                .onEach { actions ->
                    when (actions) {
                        is DialogAction.DetailsDialog -> {
                            // Yields -1 when no sybebex row has this id.
                            val position = itemViewHolder.adapter.currentList.indexOfFirst { item ->
                                (item is PaSuccessItem.BelviNex) && (item.sybebexId == actions.sybebexId)
                            }

                            // For a position of -1, or a row that is not laid out, this yields
                            // null. The elvis on the next line then ends this event without
                            // navigating.
                            val viewAt = itemViewHolder.recyclerView.findViewHolderForLayoutPosition(position) as? PaSuccessItemView
                            val detailsView = viewAt?.detailsView ?: return@onEach
                            // Transition names are set before the shared elements are collected,
                            // so the views passed to the coordinator already carry them.
                            detailsView.setTransitionNames(requireContext())

                            coordinator.onListSelect(
                                requireActivity(),
                                actions.sybebexId,
                                detailsView.transitionData(detailsView.data(), itemViewHolder.recyclerView),
                                detailsView.sharedElements().map { it.first as View },
                            )
                        }
                        else -> {
                            // Every dialog action other than DetailsDialog is handed to the
                            // coordinator together with the snack container.
                            coordinator.onListShow(
                                requireActivity(),
                                snackLayout,
                                actions,
                            )
                        }
                    }
                }
                .launchIn(lifecycleScope)

            onClickExpandInfo
                .onEach { event ->
                    contentInput.selectSybebex(event.sybebexId)
                }
                .launchIn(lifecycleScope)

            // Review clicks with a null id are dropped without a rating.
            onClickExpandReview
                .onEach { event ->
                    event.sybebexId?.let {
                        contentInput.rateSybebex(it)
                    }
                }
                .launchIn(lifecycleScope)

            onClickRequest
                .onEach { event ->
                    contentInput.submitRequest(event)
                }
                .launchIn(lifecycleScope)

            // An error and a request for the next item both lead to the same onStop call.
            merge(onError, onNeedNextItem)
                .onEach {
                    contentInput.onStop()
                }
                .launchIn(lifecycleScope)
        }

        // The content events are kept so that the empty-event subscription further down can use
        // them after the model is created.
        val contentEvents = contentViewHolder.buildState(lifecycleScope)
            .apply {
                // Refresh and error retry both restart loading through onStart.
                refreshEventUI
                    .onEach {
                        contentInput.onStart()
                    }
                    .launchIn(lifecycleScope)
                errorEventUI
                    .onEach {
                        contentInput.onStart()
                    }
                    .launchIn(lifecycleScope)
            }

        // Collected in the view lifecycle scope, so the subscription ends when the view is
        // destroyed and a new one is made for each new view.
        viewModel.createModel(contentInput).state
            .onEach { actions ->
                when (actions) {
                    is PaSuccessState.EmptyState -> {
                    }
                    is PaSuccessState.ErrorState -> {
                    }
                    is PaSuccessState.LoadState -> {
                    }
                    is PaSuccessState.ListState -> {
                        // Only ListState replaces the adapter's items. In the other states the
                        // adapter keeps its last list, and only the content view changes.
                        itemViewHolder.submitList(actions.items)
                    }
                }

                // The content view renders every state, the list state included.
                contentViewHolder.render(actions)
            }
            .launchIn(lifecycleScope)

        contentEvents
            .emptyEventUI
            .onEach {
                // An empty-state event asks the coordinator to close this list.
                coordinator.onListDismiss(requireActivity())
            }
            .launchIn(lifecycleScope)

        requireContext().getBrandColorForTheme().also { color ->
            setFragmentStatusBarColor(color)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // On first creation savedInstanceState is null and nothing is restored. Otherwise the
            // saved layout-manager state is applied, which restores the scroll position.
            val parcelable = savedInstanceState.getParcelable<Parcelable>(ARG_BUNDLE_RECYCLER_VIEW)
            itemViewHolder.recyclerView.layoutManager?.onRestoreInstanceState(parcelable)
        }
    }

    companion object Factory {

        /**
         * The class-name prefix keeps this key from colliding with other entries in the same
         * bundle.
         */
        private const val ARG_BUNDLE_RECYCLER_VIEW = "HistorySuccessParentFragment_bundle_recycler_view"

        /**
         * Takes no arguments, so a new instance needs no bundle setup.
         */
        fun newInstance(): HistorySuccessParentFragment = HistorySuccessParentFragment()
    }
}
