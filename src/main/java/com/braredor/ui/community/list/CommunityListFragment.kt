/*
 * Shows the community home screen as a RecyclerView of mixed rows: string section keys plus
 * referral, social connection, team and building items, all built from CommunityViewModel
 * LiveData. The root layout, recycler controller, adapter and search views are created lazily
 * through tracked(lazyHolder), and lazyHolder.reset() in onCreateView drops them so each new view
 * hierarchy gets fresh instances. Any change to counts, users or caretakers triggers rebuildList,
 * which diffs new rows against the adapter's items while keeping the scroll position. Social
 * status changes instead patch the single Social row in place. Injection in onCreate must come
 * before the view models are first read, and user actions are routed through the coordinator to
 * referral, search, progress and spinner screens.
 */
package com.braredor.ui.community.list

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.braredor.common.R as CommonR
import com.braredor.community.R
import com.braredor.feature.model.CommunityItem
import com.braredor.kmm.feature.community.list.item.CommunityListItem
import com.braredor.model.viewmodel.community.CommunityViewModel
import com.braredor.feature.viewmodel.ConnectionViewModel
import com.braredor.injection.AppComponents
import com.braredor.manager.SocialNetworkManager
import com.braredor.manager.UserManager
import com.braredor.manager.analytics.AnalyticsFragment
import com.braredor.manager.analytics.tracker.AnalyticsTracker
import com.braredor.manager.analytics.tracker.AnalyticsTrackers
import com.braredor.manager.config.RemoteConfig
import com.braredor.manager.navigation.coordinator.NavigationCoordinator
import com.braredor.model.api.DRStatus
import com.braredor.ui.community.referral.ReferralTab
import com.braredor.ui.community.shared.CommunityDiffCallback
import com.braredor.ui.community.shared.CommunityListDelegate
import com.braredor.ui.community.shared.SearchAdapter
import com.braredor.ui.community.shared.holder.BuildingViewHolder
import com.braredor.ui.community.shared.holder.QueryViewHolder
import com.braredor.ui.community.shared.holder.SocialViewHolder
import com.braredor.ui.community.shared.localizedTitle
import com.braredor.ui.community.shared.menu.CounterMenuItem
import com.braredor.ui.recycler.content.ContentController
import com.braredor.ui.search.SearchCallbacks
import com.braredor.ui.util.doOnScrollStateChanged
import com.braredor.ui.util.doOnScrolled
import com.braredor.ui.util.findView
import com.braredor.ui.util.hideKeyboard
import com.braredor.ui.util.isScrolledToTop
import com.braredor.ui.util.setStatusBar
import com.braredor.util.delegate.ViewTracker
import com.braredor.util.delegate.newViewTracker
import com.braredor.util.delegate.tracked
import com.braredor.util.distinctValues
import com.braredor.util.observeErrors
import com.braredor.util.statusBarColor
import com.braredor.util.toolbar.SubtoolbarComponent
import com.google.android.material.appbar.AppBarLayout
import androidx.transition.TransitionManager
import analytics.Analytics
import analytics.CommunityScreen

/**
 * Serves as adapter listener, search callback host and CommunityListDelegate; the overridden
 * searchView, menuItem, communityItems, queryLayout, queryRecyclerView and searchAdapter
 * properties are what this fragment supplies to those contracts.
 */
class CommunityListFragment : AnalyticsFragment(), CommunityListAdapter.CommunityListListener, SearchCallbacks,
    CommunityListDelegate {
    companion object Factory {
        /**
         * Key of the saved recycler view layout state
         */
        private const val BUNDLE_RECYCLER_VIEW = "bundle_recycler_view"

        /**
         * Creates a new fragment instance
         */
        fun create(): CommunityListFragment {
            return CommunityListFragment()
        }
    }

    /**
     * Set by the AppComponents injection in onCreate; reading any of these lateinit fields before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    lateinit var coordinator: NavigationCoordinator
    lateinit var mRemoteConfig: RemoteConfig
    lateinit var mSocialNetwork: SocialNetworkManager
    /**
     * Menu badge controller, null until onCreateOptionsMenu has built the menu.
     */
    private var searchController: CounterMenuItem? = null

    override var searchView: SearchView? = null
    override var menuItem: MenuItem? = null
    override var communityItems: List<CommunityItem> = mutableListOf()

    /**
     * Scoped to the host activity, so fragments of the same activity using this factory share one
     * instance; the lazy initializer needs mViewModelFactory to be injected already and the
     * fragment to be attached.
     */
    private val communityViewModel: CommunityViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(CommunityViewModel::class.java)
    }

    override val connectionViewModel: ConnectionViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(ConnectionViewModel::class.java)
    }

    override val analyticsTracker: AnalyticsTracker = AnalyticsTrackers.CommunityHome()

    override val analyticsScreen: Analytics get() = CommunityScreen.Home

    /**
     * Holds every tracked(lazyHolder) value below; after reset() the next access to any of them
     * runs its initializer again against the current view.
     */
    private val lazyHolder: ViewTracker = newViewTracker()
    /**
     * The findView result is cast to a nullable ViewGroup; recyclerLayout dereferences it with !!,
     * so the inflated layout has to contain layout_root.
     */
    private val rootLayout: ViewGroup? by tracked(lazyHolder) { findView(CommonR.id.layout_root) as ViewGroup? }
    /**
     * Uses requireView(), so the first access has to come after onCreateView has returned a view;
     * onViewCreated is where it is first touched.
     */
    private val subtoolbarComponent: SubtoolbarComponent by tracked(lazyHolder) {
        SubtoolbarComponent.SubtoolbarPresenter(requireView())
    }
    /**
     * Uses tracked(lazyHolder), so it is built from the current rootLayout and is cleared by
     * lazyHolder.reset().
     */
    private val recyclerLayout: ContentController by tracked(lazyHolder) {
        ContentController.ContentAdapter(rootLayout!!)
    }
    /**
     * Starts with no rows; items only arrive through updateItems in rebuildList. Passing this
     * makes the fragment receive the adapter's CommunityListListener callbacks.
     */
    private val communityAdapter: CommunityListAdapter by tracked(lazyHolder) {
        CommunityListAdapter(mutableListOf(), this, mRemoteConfig)
    }
    private val appbar: AppBarLayout? by tracked(lazyHolder) { findView(CommonR.id.appbar) as AppBarLayout? }

    /**
     * The !! makes a layout without layout_search or recyclerview_search fail on first access of
     * these views.
     */
    override val queryLayout: FrameLayout by tracked(lazyHolder) { findView<FrameLayout>(R.id.layout_search)!! }
    override val queryRecyclerView: RecyclerView by tracked(lazyHolder) {
        findView<RecyclerView>(R.id.recyclerview_search)!!
    }
    /**
     * Not tracked, so the same adapter survives view recreation; tapping a query row takes the
     * same path as submitting a query from the search field.
     */
    override var searchAdapter: SearchAdapter = SearchAdapter(mutableListOf(), object : QueryViewHolder.Listener {
        override fun onQuery(query: String) {
            onQuerySubmitted(query)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must precede the setUserId call below, because communityViewModel's lazy initializer
        // reads the injected mViewModelFactory.
        AppComponents.component(context!!).inject(this)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A missing user id is passed on as 0 rather than null.
        communityViewModel.setUserId(UserManager.userId() ?: 0)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_community_home, menu)
        setupSearchHint(menu, R.string.community_search_hint_default)
        // The counter item is bound to pendingCount and given searchOwner; any non-null value
        // arriving on searchOwner opens the pendings screen. This observer follows the fragment
        // lifecycle, not the view's.
        val searchOwner = MutableLiveData<Unit>()
        searchController = CounterMenuItem.Default(menu)
        searchController?.bind(communityViewModel.pendingCount, this, searchOwner)
        searchOwner.observe(this, Observer { if (it != null) openPendings() })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_community, container, false)
        // Clears all tracked views so the freshly inflated hierarchy is used; otherwise the
        // adapter, recycler controller and found views would still refer to the previous view.
        lazyHolder.reset()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subtoolbarComponent.setupToolbar(activity, R.string.community_home_navbar_title)
        // Recycler listeners and the adapter are installed before the observers are registered,
        // since those observers call rebuildList and look up view holders.
        setupRecyclerView()
        attachSearchOwner(viewLifecycleOwner)
        observeViewModel()
        setStatusBar(requireContext().statusBarColor())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // The restored state may be null when nothing was saved under BUNDLE_RECYCLER_VIEW.
            val state = savedInstanceState.getParcelable<Parcelable>(BUNDLE_RECYCLER_VIEW)
            recyclerLayout.recyclerView().layoutManager?.onRestoreInstanceState(state)
        }
    }

    /**
     * Observes the view model data and rebuilds the list when it changes.
     */
    private fun observeViewModel() {
        // animates the subtoolbar when the pendings count switches to or from zero
        communityViewModel.pendingCount.map { count -> (count ?: 0) == 0 }
            .distinctValues()
            .observe(viewLifecycleOwner, Observer {
                // A null pending count maps to true just like 0; the delayed transition animates
                // whatever layout change the subtoolbar makes next.
                if (it != null) {
                    TransitionManager.beginDelayedTransition(subtoolbarComponent.container())
                }
            })
        // need to rebuild list any time that any of those values is updated.
        communityViewModel.suggestedCount.observe(viewLifecycleOwner, Observer { if (it != null) rebuildList() })
        // These sources fire independently, so rebuildList can run several times in a row; each
        // run builds all rows from the view model's current values, passing nulls through to the
        // item constructors.
        communityViewModel.invitedCount.observe(viewLifecycleOwner, Observer { if (it != null) rebuildList() })
        communityViewModel.caretakerCount.observe(viewLifecycleOwner, Observer { if (it != null) rebuildList() })
        communityViewModel.invitedUsers.observe(viewLifecycleOwner, Observer { if (it != null) rebuildList() })
        communityViewModel.suggestedUsers.observe(viewLifecycleOwner, Observer { if (it != null) rebuildList() })
        // rebuild list and stop refreshing list
        communityViewModel.caretakers.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                rebuildList()
                // Caretakers is the only source whose arrival ends a pull-to-refresh started in
                // setupRecyclerView.
                recyclerLayout.swipeRefreshLayout()?.isRefreshing = false
            }
        })
        // rebuild the social connection item when a connection status changes
        communityViewModel.connectGdC.distinctValues().observe(viewLifecycleOwner, Observer { status ->
            if (status != null) {
                // Patches only the Social row: the item is replaced and rebound only when a
                // SocialViewHolder is bound at its position. If no holder is found, nothing
                // changes here, and the next rebuildList reads the new status from the view model.
                val recyclerAdapter = communityAdapter
                val viewPosition = recyclerAdapter.items.indexOfFirst { it is CommunityListItem.Social }
                val viewHolder = recyclerLayout.recyclerView().findViewHolderForAdapterPosition(viewPosition)
                val socialItem = viewHolder as? SocialViewHolder
                socialItem?.also {
                    // build new item
                    val facebookStatus = communityViewModel.connectFB.value ?: DRStatus.ERROR
                    // The other slot is filled from connectFB's current value, or ERROR when it
                    // has none, so the row always carries both statuses; only the connectGdC part
                    // is rebound.
                    val newItem = CommunityListItem.Social(status, facebookStatus)
                    (communityAdapter.items as? ArrayList<Any>)?.set(viewPosition, newItem)
                    // bind view
                    TransitionManager.beginDelayedTransition(socialItem.container())
                    socialItem.bindGdcStatus(newItem, mRemoteConfig)
                }
            }
        })
        // Mirrors the connectGdC observer with the roles swapped: connectGdC's current value, or
        // ERROR, fills the other slot and only the connectFB part is rebound.
        communityViewModel.connectFB.distinctValues().observe(viewLifecycleOwner, Observer { status ->
            if (status != null) {
                val recyclerAdapter = communityAdapter
                val viewPosition = recyclerAdapter.items.indexOfFirst { it is CommunityListItem.Social }
                val viewHolder = recyclerLayout.recyclerView().findViewHolderForAdapterPosition(viewPosition)
                val socialItem = viewHolder as? SocialViewHolder
                socialItem?.also {
                    // build new item
                    val googleStatus = communityViewModel.connectGdC.value ?: DRStatus.ERROR
                    val newItem = CommunityListItem.Social(googleStatus, status)
                    (communityAdapter.items as? ArrayList<Any>)?.set(viewPosition, newItem)
                    // bind view
                    TransitionManager.beginDelayedTransition(socialItem.container())
                    socialItem.bindFacebookStatus(newItem)
                }
            }
        })
        observeErrors(communityViewModel.errors, viewLifecycleOwner, rootLayout)
        communityViewModel.hideSpinnerEvent.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // When the fragment is detached, return@Observer skips the call; otherwise each
                // event becomes a hide call on the coordinator.
                coordinator.showSpinner(activity ?: return@Observer, false)
            }
        })
        communityViewModel.hideProgressEvent.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                coordinator.showProgress(activity ?: return@Observer, false)
            }
        })
    }

    private fun setupRecyclerView() {
        // Section titles are refreshed on every scroll delta and again when scrolling settles to
        // idle, which catches the final resting position.
        recyclerLayout.recyclerView().doOnScrolled { _, _, _ -> refreshHeaderTitles() }
        recyclerLayout.recyclerView().doOnScrollStateChanged { _, state ->
            if (state == RecyclerView.SCROLL_STATE_IDLE) refreshHeaderTitles()
        }
        // Pull-to-refresh is enabled only while the list sits at its top, so dragging down in the
        // middle of the list scrolls instead of refreshing.
        recyclerLayout.recyclerView().doOnScrolled { _, _, _ ->
            val firstVisibleIndex = recyclerLayout.layoutManager().findFirstVisibleItemPosition()
            recyclerLayout.swipeRefreshLayout()?.isEnabled =
                recyclerLayout.recyclerView().isScrolledToTop(firstVisibleIndex)
        }
        // start the building animation once its item is reached
        recyclerLayout.recyclerView().doOnScrolled { _, _, _ ->
            val lastVisibleIndex = recyclerLayout.layoutManager().findLastVisibleItemPosition()
            // Example: with the Building row at index 5 and the last visible index 5 or more, its
            // holder starts animating if it is laid out. With no Building row, blocIndex is -1,
            // which passes the first test but is stopped by the -1 check.
            val blocIndex = communityAdapter.items.indexOfFirst { it is CommunityListItem.Building }
            // only animate if we're past this view
            if (lastVisibleIndex >= blocIndex) {
                val recyclerView = recyclerLayout.recyclerView()
                if (blocIndex != -1) {
                    (recyclerView.findViewHolderForLayoutPosition(blocIndex) as? BuildingViewHolder)?.startAnimation(this@CommunityListFragment)
                }
            }
        }
        recyclerLayout.recyclerView().layoutManager = recyclerLayout.layoutManager()
        recyclerLayout.recyclerView().adapter = communityAdapter
        recyclerLayout.swipeRefreshLayout()?.apply {
            // A user pull asks the view model to refresh; the caretakers observer turns the
            // indicator off again.
            setOnRefreshListener {
                communityViewModel.refresh()
                isRefreshing = true
            }
        }
    }

    /**
     * Shows in the subtoolbar the closest section titles at or above the first visible item.
     */
    private fun refreshHeaderTitles() {
        // clears the titles when the list is empty
        if (recyclerLayout.isEmpty()) {
            subtoolbarComponent.setTitles(null, null, null)
            return
        }
        // find the adapter indexes for all titles.
        val indexRange = recyclerLayout.layoutManager().findFirstVisibleItemPosition() downTo 0
        val titleIndexes = indexRange.mapNotNull { index ->
            if (communityAdapter.items.getOrNull(index) is String) index else null
        }

        val indexOfFirstTitle = titleIndexes.getOrNull(0)
        val indexOfSecondTitle = titleIndexes.getOrNull(1)
        // The holder is found only when the nearest title row is laid out; otherwise null is
        // passed along with the titles.
        val holder = indexOfFirstTitle?.let { recyclerLayout.recyclerView().findViewHolderForLayoutPosition(it) }
        val firstTitle = indexOfFirstTitle?.let {
            (communityAdapter.items[it] as? String).localizedTitle(requireContext())
        }
        val secondTitle = indexOfSecondTitle?.let {
            (communityAdapter.items[it] as? String).localizedTitle(requireContext())
        }
        subtoolbarComponent.setTitles(holder, firstTitle, secondTitle)
    }

    /**
     * Opens the pendings referral screen.
     */
    private fun openPendings() {
        coordinator.openReferral(
            requireActivity(),
            ReferralTab.Pendings
        )
    }

    /**
     * Rebuild recycler items
     */
    private fun rebuildList() {
        // compute community list
        val oldList = communityAdapter.items
        // Always the same six rows in fixed order: Referral, section key, Social, section key,
        // Team, Building. The two strings are keys that refreshHeaderTitles turns into titles
        // through localizedTitle.
        val newList = ArrayList<Any>()
        newList.add(CommunityListItem.Referral(communityViewModel.referralRewards))
        newList.add("community_list_enlarge_community")
        val googleStatus = communityViewModel.connectGdC.value ?: DRStatus.ERROR
        val facebookStatus = communityViewModel.connectFB.value ?: DRStatus.ERROR
        newList.add(CommunityListItem.Social(googleStatus, facebookStatus))
        newList.add("community_list_my_community")
        newList.add(
            CommunityListItem.Team(
                communityViewModel.caretakerCount.value,
                communityViewModel.caretakers.value
            )
        )
        newList.add(
            CommunityListItem.Building(
                communityViewModel.suggestedCount.value,
                communityViewModel.suggestedUsers.value,
                communityViewModel.invitedCount.value,
                communityViewModel.invitedUsers.value,
                communityViewModel.shouldAnimateBuilding()
            )
        )
        // keep the scroll position across the update
        val currentState = recyclerLayout.recyclerView().layoutManager?.onSaveInstanceState()
        // calculateDiff runs synchronously on the calling thread; the result is applied together
        // with the new list in updateItems.
        val diffResult = DiffUtil.calculateDiff(CommunityDiffCallback(oldList, newList))
        communityAdapter.updateItems(newList, diffResult)
        recyclerLayout.recyclerView().layoutManager?.onRestoreInstanceState(currentState)
        // update title
        refreshHeaderTitles()
    }

    override fun refreshItems() {
        // Only flags the view model; no reload is started here.
        communityViewModel.setNeedsRefresh(true)
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it marks searching on the shared
     * connection view model before opening search, then removes focus from the search field.
     */
    override fun onQuerySubmitted(query: String) {
        activity?.also { activity ->
            activity.hideKeyboard()
            connectionViewModel.setSearching(true)
            coordinator.openSearch(activity, query)
            searchView?.clearFocus()
        }
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            // Showing progress also marks connectFB as LOADING, which the connectFB observer can
            // pick up to update the Social row; hiding progress leaves the status unchanged.
            communityViewModel.connectFB.value = DRStatus.LOADING
        }
        coordinator.showProgress(
            requireActivity(),
            show
        )
    }

    override fun showSpinner(show: Boolean) {
        coordinator.showSpinner(
            requireActivity(),
            show
        )
    }

    override fun showNavigation(show: Boolean) {
        coordinator.showNavigation(
            requireActivity(),
            show
        )
    }

    override fun showMenu(show: Boolean) {
        coordinator.showMenu(requireActivity(), show)
    }

    override fun openReferralShare() {
        coordinator.openReferral(
            requireActivity(),
            ReferralTab.Share
        )
    }

    override fun openReferralInvite() {
        coordinator.openReferral(
            requireActivity(),
            ReferralTab.Invite
        )
    }

    override fun openReferralRewards() {
        coordinator.openReferral(
            requireActivity(),
            ReferralTab.Rewards
        )
    }

    override fun onPause() {
        clearSearchState()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Dismisses any keyboard still open on return, for example after the search screen opened
        // by onQuerySubmitted.
        activity?.also { it.hideKeyboard() }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        prepareSearchMenu(menu)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the list position under BUNDLE_RECYCLER_VIEW for onViewStateRestored to read
        // back.
        outState.putParcelable(
            BUNDLE_RECYCLER_VIEW,
            recyclerLayout.recyclerView().layoutManager?.onSaveInstanceState()
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The pendings menu action and the counter item's searchOwner signal both end in
        // openPendings.
        return when (item.itemId) {
            R.id.action_pendings -> {
                openPendings()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBuildingAnimated() {
        // Rows built after this carry a false animate flag in their Building item.
        communityViewModel.setShouldAnimateBuilding(false)
    }

    override fun scrollWith(smoothScroller: RecyclerView.SmoothScroller) {
        // Lets rows drive scrolling of the whole list; nothing happens when no layout manager is
        // set.
        recyclerLayout.recyclerView().layoutManager?.startSmoothScroll(smoothScroller)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // mSocialNetwork sees every result first. For the two request codes below, the Social
        // row's bound holder, if any, is notified inside a delayed transition. Other codes, and
        // any result while detached, are ignored here.
        mSocialNetwork.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        // notifies social item
        activity?.also { activity ->
            when (requestCode) {
                // The Social holder is told of a connect result.
                2444 -> {
                    val position = communityAdapter.items.indexOfFirst { it is CommunityListItem.Social }
                    val viewHolder = recyclerLayout.recyclerView().findViewHolderForAdapterPosition(position)
                    val socialViewHolder = viewHolder as? SocialViewHolder
                    socialViewHolder?.also {
                        TransitionManager.beginDelayedTransition(socialViewHolder.container())
                        socialViewHolder.onConnectResult(activity)
                    }
                }
                // Same lookup as above, but the holder is told of an import result.
                2445 -> {
                    val position = communityAdapter.items.indexOfFirst { it is CommunityListItem.Social }
                    val viewHolder = recyclerLayout.recyclerView().findViewHolderForAdapterPosition(position)
                    val socialViewHolder = viewHolder as? SocialViewHolder
                    socialViewHolder?.also {
                        TransitionManager.beginDelayedTransition(socialViewHolder.container())
                        socialViewHolder.onImportResult(activity)
                    }
                }
            }
        }
    }
}
