/*
 * Shows the applications for one parent id as a sectioned RecyclerView, with favorites (items that
 * have a bsgId) listed before candidates. onCreate injects dependencies, checks the current user's
 * availability and reads the id from the launching intent. It then sets up scroll listeners,
 * observes the view model's resource and starts the load. Each new resource rebuilds a flat item
 * list and diffs it into the adapter; that list mixes models with marker values (String titles,
 * the ints 33 and 35, and loading, error and show-more rows). The sticky subtoolbar header is
 * recomputed from the same list after each rebuild and while scrolling.
 */
package com.braredor.ui.application.list

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.braredor.BSApplication
import com.braredor.di.inject
import com.braredor.R
import com.braredor.common.ErrorStringRes
import com.braredor.data.application.ApplicationModel
import com.braredor.data.view.ApplicationItem
import com.braredor.data.view.list.ErrorItem
import com.braredor.data.view.list.LoadingItem
import com.braredor.data.view.list.ShowMoreItem
import com.braredor.data.view.user.UserAvailability
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.manager.analytics.tracker.AnalyticsTracker
import com.braredor.manager.analytics.tracker.screen.ScreenTracker
import com.braredor.manager.coordinator.application.ListCoordinator
import com.braredor.manager.request.RequestConfig
import com.braredor.manager.UserManager
import app.errors.ApiErrorMessages
import com.braredor.model.api.Resource
import com.braredor.model.api.ResourceStatus
import com.braredor.ui.card.carddynamic.ContentInterface
import com.braredor.ui.card.carddynamic.EmptyController
import com.braredor.ui.card.carddynamic.ErrorInterface
import com.braredor.ui.card.carddynamic.ListContract
import com.braredor.ui.card.carddynamic.LoadingInterface
import com.braredor.ui.subscription.SubscriptionResults
import com.braredor.ui.util.BundleUtils
import com.braredor.ui.util.EmptyInterface
import com.braredor.ui.util.ViewUtils
import com.braredor.ui.util.setOnScrollStateChanged
import com.braredor.ui.util.setOnScrolled
import com.braredor.util.Diagnostics
import com.braredor.util.ObserverBinder
import com.braredor.util.delegate.viewProperty
import app.base.Snackbars as ToastHelper
import com.braredor.util.toolbar.SubtoolbarComponent
import java.util.zip.DataFormatException
import javax.inject.Inject

class ApplicationListActivity : AnalyticsActivity(), ApplicationListAdapter.ItemListener, EmptyController, ListContract {

    @Inject
    lateinit var requestConfig: RequestConfig

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy so that it is first read only after onCreate has injected mViewModelFactory; reading it
     * earlier would hit an uninitialised lateinit.
     */
    private val viewModel: ApplicationListViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(ApplicationListViewModel::class.java)
    }

    override fun getAnalyticsTracker(): AnalyticsTracker = ScreenTracker()

    @Inject
    lateinit var coordinator: ListCoordinator

    override val rootLayout: CoordinatorLayout by viewProperty(lazyManager()) { findViewById(R.id.layout_root) }
    private val subtoolbarComponent: SubtoolbarComponent by viewProperty(lazyManager()) { SubtoolbarComponent.SubtoolbarPresenter(rootLayout) }

    override val listHost: EmptyController = this

    override val loadingController: LoadingInterface by viewProperty(lazyManager()) {
        LoadingInterface.LoadingViewController(rootLayout)
    }

    override val errorController: ErrorInterface by viewProperty(lazyManager()) {
        // errorState is declared below but is lazy, so it is built only when this controller is
        // first created.
        ErrorInterface.ErrorController(findViewById<View>(R.id.layout_error)!!, errorState)
    }

    private val errorState: ErrorInterface.ErrorState by lazy {
        ErrorInterface.ErrorState(R.string.sybebex_application_list_parent_error_title, R.string.sybebex_application_list_parent_error_subtitle)
    }

    override val emptyController: EmptyInterface by viewProperty(lazyManager()) {
        EmptyInterface.EmptyState(rootLayout, EmptyInterface.EmptyStateConfig(R.string.sybebex_application_list_parent_empty_title, R.string.sybebex_application_list_parent_empty_subtitle), null)
    }

    override val contentController: ContentInterface by viewProperty(lazyManager()) {
        ContentInterface.ContentAdapter(rootLayout)
    }

    /**
     * Starts empty; rebuildItems replaces its contents through submit. It needs the injected
     * requestConfig, so it must not be touched before injection.
     */
    private val adapter: ApplicationListAdapter by lazy {
        ApplicationListAdapter(ArrayList(), requestConfig, this)
    }

    /**
     * Latest non-null value from the view model. rebuildItems reads it, so it must be assigned
     * before each rebuild.
     */
    private var resource: Resource<out List<ApplicationModel>>? = null

    override fun reloadApplications() {
        viewModel.reload()
    }

    override fun loadNextPage() {
        // The guard makes repeated calls do nothing once the flag is set. Setting the flag lifts
        // the MAX_MORE_BEFORE cap in rebuildItems, so the rebuild shows every favorite.
        if (!viewModel.isLoadingMore) {
            viewModel.isLoadingMore = true
            rebuildItems()
        }
    }

    override fun onOptionToggled(enabled: Boolean) {
        coordinator.onOptionToggled(this, enabled)
    }

    override fun onItemClicked(item: ApplicationItem, position: Int) {
        coordinator.onItemClicked(this, item, position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result is ignored for every request code, subscription requests
        // included.
        if (resultCode != RESULT_OK) {
            return
        }

        if (SubscriptionResults.isSubscriptionRequest(requestCode)) {
            coordinator.onSubscriptionResult(this, data)
            // After a subscription completes the data may differ, so the list is reloaded in
            // addition to the coordinator's handling.
            reloadApplications()
            return
        }

        if (data == null) {
            return
        }
        when (requestCode) {
            // Copies both ids into a fresh bundle so this screen passes them back to its own
            // caller. getInt defaults to 0, so 0 means the id was absent.
            6 -> {
                val args = data.getBundleExtra("bundle")
                args?.let { args ->
                    val declined = args.getInt("extra_application_decline_app_id", 0)
                    val accepted = args.getInt("extra_application_accept_bsg_id", 0)
                    val extra = Intent().putExtra("bundle", Bundle().also {
                        it.putInt("extra_application_decline_app_id", declined)
                        it.putInt("extra_application_accept_bsg_id", accepted)
                    })
                    setResult(RESULT_OK, extra)
                    if (declined != 0) {
                        ToastHelper.show(rootLayout, getString(R.string.main_toast_bsg_application_declined))
                        viewModel.declineApplication(declined)
                    }
                    if (accepted != 0) {
                        // An accepted id closes this screen, using the result set above.
                        finish()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as? BSApplication)
                ?.activityInjector()
                ?.inject(this)

        val bsgId = intent?.getBundleExtra("bundle")?.let { args ->
            BundleUtils.getId(args)
        }

        // Only users in one of these states may open this screen
        val availability = UserManager.current().value()
        // Any availability other than NotAvailableForPa, null included, shows a message and
        // returns before the layout is set.
        if (arrayOf<UserAvailability>(UserAvailability.NotAvailableForPa).none { it == availability }) {
            @StringRes val res: Int = when (availability) {
                UserAvailability.NotAvailableForBs -> ErrorStringRes.problem_data_user_not_available_for_bs
                UserAvailability.NotAvailableForPa -> ErrorStringRes.problem_data_user_not_available_for_pa
                UserAvailability.NoRole -> ErrorStringRes.problem_data_user_not_have_role
                null -> ErrorStringRes.problem_data_user_not_logged
            }
            Diagnostics.report()
            ViewUtils.showMessage(this, res)
            return
        }

        // A missing id, whether from no "bundle" extra or from BundleUtils returning null, throws
        // instead of loading.
        val parentId = bsgId ?: throw DataFormatException(dataErrorMessage(this))

        setContentView(R.layout.activity_list_application)

        // The scroll setup, observer and load depend on views from this layout, so they run after
        // setContentView.
        subtoolbarComponent.setup(this, R.string.sybebex_application_list_parent_navbar_title, R.drawable.ic_back)
        setupScrollListeners()
        observeResource()
        setupViews()
        viewModel.load(parentId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only ApplicationModel entries count, so a list that holds only titles, separators or a
     * loading row counts as empty.
     */
    override fun isListEmpty(): Boolean =
        adapter.items().filterIsInstance<ApplicationModel>().isEmpty()

    // List items: section titles are strings, 33 marks a section separator and 35 an item separator
    private fun rebuildItems() {
        // The previous list is kept for DiffUtil, which compares it against the new one to animate
        // only the changes.
        val oldItems = adapter.items()
        val newItems = ArrayList<Any>()

        val favorites = resource?.data()?.filter { it?.bsgId() != null }
        val candidates = resource?.data()?.filter { it?.bsgId() == null }

        if (!favorites.isNullOrEmpty()) {
            newItems.add("favorite")
            newItems.add(33)
            // Worked example with 4 favorites and isLoadingMore false gives
            // "favorite",33,f0,35,f1,35. At index 2 it appends 33 and a ShowMoreItem and leaves
            // the loop, and the separator removal below then drops the 35 after f1.
            run breaking@{
                favorites.forEachIndexed { index, item ->
                    if (index >= MAX_MORE_BEFORE && !viewModel.isLoadingMore) {
                        newItems.add(33)
                        newItems.add(ShowMoreItem())
                        return@breaking
                    }
                    newItems.add(item)
                    newItems.add(35)
                }
            }
            // remove the last item separator
            newItems.lastIndexOf(35)
                    .takeIf { index -> index != -1 }
                    ?.let { index -> newItems.removeAt(index) }
            // Always add section sep
            newItems.add(33)
        }

        // The candidates section is never capped, so each candidate is added with its own
        // separator.
        if (!candidates.isNullOrEmpty()) {
            newItems.add("candidate")
            newItems.add(33)
            candidates.forEach { item ->
                newItems.add(item)
                newItems.add(35)
            }
            // remove the last item separator
            newItems.lastIndexOf(35)
                    .takeIf { index -> index != -1 }
                    ?.let { index -> newItems.removeAt(index) }
        }

        // A loading row is shown while loading and also after a success that is not complete. An
        // error adds a row with the mapped message, or an empty string when there is none.
        when (resource?.status()) {
            ResourceStatus.LOADING -> {
                newItems.add(33)
                newItems.add(LoadingItem())
            }
            ResourceStatus.SUCCESS -> {
                if (resource?.isComplete == false) {
                    newItems.add(33)
                    newItems.add(LoadingItem())
                }
            }
            ResourceStatus.ERROR -> {
                newItems.add(33)
                newItems.add(ErrorItem(ApiErrorMessages.toMessage(resource?.error(), this@ApplicationListActivity) ?: ""))
            }
            else -> {

            }
        }

        adapter.setHasMore(viewModel.hasMore)
        adapter.setRefreshing(viewModel.isRefreshing)

        // The layout manager state is saved before submit and restored after it, so replacing the
        // items keeps the scroll position.
        val recyclerView: RecyclerView? = contentController.recyclerView
        val recyclerViewState: Parcelable? = recyclerView?.layoutManager?.onSaveInstanceState()

        androidx.recyclerview.widget.DiffUtil.calculateDiff(ApplicationListDiffCallback(oldItems, newItems)).also { result ->
            adapter.submit(newItems, result)
        }

        recyclerView?.layoutManager?.onRestoreInstanceState(recyclerViewState)

        // Titles may have moved, so the header is recomputed from the new list.
        updateStickyHeader()
    }

    private fun setCurrentApplication(application: ApplicationModel?) {
        viewModel.selectApplication(application?.id)
    }

    private fun observeResource() {
        viewModel.resourceLiveData().observe(this, Observer { resource ->
            if (resource != null) {
                this.resource = resource
                rebuildItems()
                onResourceChanged(resource)
            }
        })

        ObserverBinder.bind(this, viewModel.loadingState(), this, rootLayout)
    }

    private fun setupScrollListeners() {
        attachAdapter(adapter)
        setupRecyclerView()
        // Recomputes the header on every scroll step and again once scrolling stops.
        contentController.recyclerView.setOnScrolled { _, _, _ ->
            updateStickyHeader()
        }
        contentController.recyclerView.setOnScrollStateChanged { _, newState ->
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                updateStickyHeader()
            }
        }
        // Only downward scrolls count. Example: 4 visible children from position 10 of 18 gives 14
        // >= 13, so the last ApplicationModel in the list is selected.
        contentController.recyclerView.setOnScrolled { _, _, dy ->
            if (dy > 0) {
                val visibleItemCount = contentController.layoutManager.childCount
                val totalItemCount = contentController.layoutManager.itemCount
                val firstVisibleItem = contentController.layoutManager.findFirstVisibleItemPosition()
                if (visibleItemCount + firstVisibleItem >= totalItemCount - 5) {
                    setCurrentApplication(adapter.items().filterIsInstance<ApplicationModel>().lastOrNull())
                }
            }
        }
    }

    private fun updateStickyHeader() {
        // With the content hidden, the header is cleared instead of pointing at stale rows.
        if (contentController.isHidden) {
            subtoolbarComponent.bind(null, null, null)
            return
        }
        val firstVisibleIndex = contentController.layoutManager.findFirstVisibleItemPosition()
        // Walks backward from the first visible row to collect the positions of String titles,
        // nearest first. If the first visible position is -1, the range is empty and both sections
        // stay null.
        val positions = (firstVisibleIndex downTo 0).map {
            if (adapter.items().getOrNull(it) is String) it else null
        }.filterNotNull()

        // Example: titles at 0 and 6 with the first visible row at 8 give positions [6, 0]. The
        // nearest title is then the current section and the other is the one before it.
        val indexFirstSection = positions.getOrNull(0)
        val indexSecondSection = positions.getOrNull(1)

        // This holder is null when the title row is no longer laid out on screen.
        val firstSectionHolder = indexFirstSection?.let {
            contentController.recyclerView.findViewHolderForAdapterPosition(it)
        }
        val section1Sticky = indexFirstSection?.let {
            val title = adapter.items()[it] as? String
            ApplicationListStickyHeader.format(title, this@ApplicationListActivity, viewModel.hasMore, viewModel.isRefreshing)
        }
        val section2Sticky = indexSecondSection?.let {
            val title  = adapter.items()[it] as? String
            ApplicationListStickyHeader.format(title, this@ApplicationListActivity, viewModel.hasMore, viewModel.isRefreshing)
        }
        firstSectionHolder.also { subtoolbarComponent.bind(it, section1Sticky, section2Sticky) }
    }

    companion object {
        /**
         * Number of favorites shown before a ShowMoreItem, unless loadNextPage has set
         * isLoadingMore.
         */
        private const val MAX_MORE_BEFORE = 2

        /**
         * Stores the id in the "bundle" extra, which onCreate reads back with BundleUtils.getId.
         */
        fun createIntent(activity: FragmentActivity, bsgId: Int?): Intent {
            return Intent(activity, ApplicationListActivity::class.java).apply {
                putExtra("bundle", Bundle().also { BundleUtils.putId(it, bsgId) })
            }
        }
    }

}
