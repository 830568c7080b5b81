/*
 * Shows a scrolling list of BelviNex rows taken from an activity-scoped HistoryViewModel, with
 * loading, error, empty and content views supplied by view-bound controllers. Dependencies are
 * injected in onCreate, which must happen before the lazy view models and adapter are first read,
 * since they need mViewModelFactory and requestConfig. onViewCreated attaches the adapter and a
 * scroll listener, then shows the last cached result or the empty state. After that, each new
 * result from viewModel.results is applied to the adapter. Paging, reloads and selection go
 * through PassedViewModel, removal and clicks go to HistoryViewModel, and screen changes go to the
 * coordinator.
 */
package com.braredor.ui.main.history.babysitter.passed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.braredor.BSApplication
import com.braredor.R
import com.braredor.data.model.SybebexData
import com.braredor.data.model.item.BelviNex
import com.braredor.data.viewmodel.HistoryViewModel
import com.braredor.data.viewmodel.PassedViewModel
import com.braredor.manager.UserManager
import com.braredor.manager.analytics.AnalyticsHost
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.manager.analytics.page.AnalyticsTracker
import com.braredor.manager.analytics.page.PageTrackerFactory
import com.braredor.manager.config.RequestConfig
import com.braredor.manager.navigation.coordinator.SybebexCoordinator
import com.braredor.ui.card.carddynamic.ContentInterface
import com.braredor.ui.card.carddynamic.EmptyController
import com.braredor.ui.card.carddynamic.ErrorInterface
import com.braredor.ui.card.carddynamic.ListContract
import com.braredor.ui.card.carddynamic.LoadingInterface
import com.braredor.ui.list.history.adapter.passed.HistoryPassedAdapter
import com.braredor.ui.list.history.holder.passed.PassedItemHolder
import com.braredor.ui.main.HomeActivity
import com.braredor.ui.search.SearchCallbacks
import com.braredor.ui.util.EmptyInterface
import com.braredor.ui.util.LayoutManagers
import com.braredor.ui.util.findViewOrNull
import com.braredor.util.ObserverBinder
import com.braredor.util.delegate.bind
import com.braredor.util.delegate.tracker
import app.base.Snackbars as ToastHelper
import javax.inject.Inject

/**
 * Serves as its own EmptyController host, list contract and adapter callback target, so the
 * controllers and the adapter call back into this fragment.
 */
class HistoryPassedFragment : AnalyticsPageFragment(), SearchCallbacks,
    HistoryPassedAdapter.Callbacks,
    EmptyController,
    ListContract,
    EmptyInterface.EmptyInterfaceListener,
    AnalyticsHost {
    companion object Factory {
        fun newInstance(): HistoryPassedFragment {
            return HistoryPassedFragment()
        }
    }

    /**
     * Set by the injector in onCreate; reading it before then throws, because it is lateinit.
     */
    @Inject
    lateinit var requestConfig: RequestConfig
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var coordinator: SybebexCoordinator

    /**
     * Both view models are scoped to the host activity, so repeated lookups of the same class
     * return the same instance. The activity!! call throws if either is first read while the
     * fragment is detached.
     */
    private val viewModel by lazy { ViewModelProviders.of(activity!!, mViewModelFactory).get(HistoryViewModel::class.java) }
    private val passedViewModel by lazy { ViewModelProviders.of(activity!!, mViewModelFactory).get(PassedViewModel::class.java) }

    private val pageSize = 2
    private val analyticsPage: AnalyticsTracker = PageTrackerFactory.Default()
    /**
     * errorController and emptyController call view!!, and the loading and content controllers
     * call rootLayout!!, so all of them must be first read while the fragment has a view.
     */
    private val lazyMode = tracker()

    override fun getPageSize() = pageSize

    override fun getAnalyticsPage() = analyticsPage
    /**
     * Null when the current view has no R.id.layout_root; the controllers that depend on it then
     * throw.
     */
    override val rootLayout: FrameLayout? by lazyMode.bind { findViewOrNull(R.id.layout_root) as FrameLayout? }
    override val host: EmptyController = this

    override val loadingController: LoadingInterface by lazyMode.bind { LoadingInterface.LoadingViewController(rootLayout!!) }
    /**
     * errorConfig is declared below but is lazy, so it is ready by the time this delegate first
     * runs.
     */
    override val errorController: ErrorInterface by lazyMode.bind { ErrorInterface.ErrorController(view!!, errorConfig) }
    private val errorConfig by lazy { ErrorInterface.ErrorState(R.string.main_history_bs_history_error_title, R.string.main_history_bs_history_error_subtitle) }
    override val emptyController: EmptyInterface by lazyMode.bind {
        val newConfig = EmptyInterface.EmptyStateConfig(
            R.string.main_history_bs_history_empty_title,
            R.string.main_history_bs_history_empty_subtitle,
            R.drawable.illu_history_empty,
            R.string.main_history_bs_history_empty_button
        )
        EmptyInterface.EmptyState(view!!, newConfig, this)
    }

    override val contentController: ContentInterface by lazyMode.bind {
        ContentInterface.ContentAdapter(rootLayout!!)
    }

    /**
     * Created once per fragment instance rather than once per view, so it outlives view recreation
     * and is attached again by setupPagination.
     */
    private val adapter by lazy { HistoryPassedAdapter(viewModel.items, requestConfig, this) }

    override fun reloadData() {
        passedViewModel.reload()
    }

    override fun scrollToSybebex(sybebex: SybebexData) {
        // Yields -1 when the sybebex is not in the list; the holder lookup then returns null,
        // as it also does for rows not laid out, and no transition runs.
        val currentPosition = adapter.items.indexOfFirst { (it as? BelviNex)?.sybebex?.id == sybebex.id }
        val itemViewHolder = contentController.recyclerView.findViewHolderForAdapterPosition(currentPosition) as? PassedItemHolder
        val details = itemViewHolder?.details ?: return
        val transition = details.getTransition(sybebex, contentController.recyclerView)
        val sharedElements = details.getSharedElements()
        // Uses the transition and shared elements taken from the holder's details view of that
        // row.
        coordinator.showTransition(requireActivity(), sybebex, transition, sharedElements)
    }

    override fun smoothScrollTo(smoothScroller: RecyclerView.SmoothScroller) {
        // Does nothing if the recycler view has no layout manager yet.
        contentController.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Removal and clicks go to HistoryViewModel, not PassedViewModel.
     */
    override fun onSybebexRemoved(sybebex: SybebexData) {
        viewModel.remove(sybebex)
    }

    override fun onSybebexClicked(sybebex: SybebexData) {
        viewModel.click(sybebex)
    }

    override fun selectFirstSybebex() {
        // Non-sybebex rows are skipped; with none present nothing is selected.
        adapter.items.filterIsInstance<BelviNex>().firstOrNull()?.let {
            this.passedViewModel.select(it.sybebex)
        }
    }

    /**
     * The list counts as empty when no sybebex rows exist, even if other rows do.
     */
    override fun isListEmpty(): Boolean {
        return adapter.items.filterIsInstance<BelviNex>().isEmpty()
    }

    override fun showSybebexDetails(sybebex: SybebexData) {
        this.coordinator.showDetails(requireActivity(), sybebex)
    }

    override fun showSybebexPayment(sybebex: SybebexData) {
        this.coordinator.showPayment(requireActivity(), sybebex)
    }

    /**
     * Does nothing when the host activity is not a HomeActivity.
     */
    override fun openHome() {
        (activity as? HomeActivity)?.showHome()
    }

    /**
     * If the application is not a BSApplication, nothing is injected and later reads of the
     * lateinit fields throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity?.application as? BSApplication)?.injector()?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_history_passed, container, false)
        // Views are recreated, so the view-bound delegates must be resolved again
        lazyMode.reset()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaches the adapter to the recycler view before any result is applied to it below.
        setupPagination()
        // Falls back to page 0 when the session holder has no stored page.
        passedViewModel.setPage(UserManager.SessionHolder.getPage() ?: 0)

        // A cached lastResult is shown at once, so a recreated view does not have to wait for a
        // new emission; without one, the empty state shows until results emit.
        viewModel.lastResult?.let {
            showResult(it)
        } ?: run {
            showEmptyState()
        }
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not add a second one. Null emissions are ignored, and the adapter is
        // updated before the state is shown.
        viewModel.results.observe(viewLifecycleOwner, Observer {
            it?.let {
                adapter.update(it.items, it.status)
                showResult(it)
            }
        })
        // Messages from HistoryViewModel are bound using this fragment and its root view as the
        // container.
        ObserverBinder.bind(viewModel.messages, this, view as ViewGroup)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK results are handled, and only request code 777 has an action; every other
        // code is ignored.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Review screen finished
            777 -> {
                ToastHelper.show(rootLayout, getString(R.string.main_toast_bsg_review_posted))
            }
        }
    }

    private fun setupPagination() {
        setAdapter(adapter)
        initRecyclerView()
        // Scrolls with dy <= 0 (upward or none) and scrolls made while PassedViewModel is loading
        // skip the check.
        LayoutManagers.addScrollListener(contentController.recyclerView) { _, _, dy ->
            if (dy <= 0 || passedViewModel.isLoading) return@addScrollListener

            with (contentController.layoutManager) {
                val visibleItemCount = childCount
                val currentItemCount = itemCount
                // With 20 items, the first visible item at position 12 and 3 items visible, 12 + 3
                // = 15 is at least 20 - 5 = 15, so the load-more branch runs. With the first
                // visible item at position 11, the sum is 14 and nothing happens.
                val currentFirstVisibleItemPosition = findFirstVisibleItemPosition()

                // Load more when the end of the list is five items away or closer
                if (currentFirstVisibleItemPosition + visibleItemCount >= currentItemCount - 5) {
                    // Passes the first sybebex item in the adapter, or null when the list
                    // holds none.
                    selectInViewModel(adapter.items.filterIsInstance<BelviNex>().firstOrNull()?.sybebex)
                }
            }
        }
    }

    /**
     * Unlike selectFirstSybebex, this calls select even when the value is null.
     */
    private fun selectInViewModel(sybebexData: SybebexData?) {
        this.passedViewModel.select(sybebexData)
    }
}
