/*
 * Shows the community home screen. Lazily found views feed view holders that are bound in
 * onViewCreated to four view models shared across the activity. Each resulting flow is launched in
 * the view lifecycle scope: state is rendered into the holders, and actions are handed to the
 * injected coordinator. Top bar state reaches the options menu indirectly: each emission stores
 * topbarData and invalidates the menu, and the menu is built only once that data exists. Scroll
 * position, top bar data, content and items are written to the saved-state bundle and pushed back
 * into the holders in onViewStateRestored.
 */
package com.braredor.ui.community.list

import android.Manifest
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.braredor.feature.community.home.content.CommunityHomeContentViewHolder
import com.braredor.feature.community.home.item.CommunityHomeItemViewHolder
import com.braredor.kmm.feature.community.home.content.CommunityHomeContentData
import com.braredor.kmm.feature.community.home.content.CommunityHomeContentViewModel
import com.braredor.kmm.feature.community.home.item.HomeItemsViewModel
import com.braredor.kmm.feature.community.home.item.god.GodHomeViewModel
import com.braredor.kmm.feature.community.home.item.intro.IntroViewModel
import com.braredor.kmm.feature.community.home.item.network.CommunityNetworkModel
import com.braredor.kmm.feature.community.home.snack.CommunitySnackViewModel
import com.braredor.kmm.feature.community.home.topbar.CommunityHomeTopbarData
import com.braredor.kmm.feature.community.home.topbar.CommunityHomeTopbarViewModel
import com.braredor.manager.analytics.AnalyticsFragment
import com.braredor.model.viewmodel.HuntSearchViewModel
import com.braredor.ui.community.CommunityAdapter
import com.braredor.ui.community.CommunityView
import com.braredor.ui.community.component.CommunityTopBar
import com.braredor.ui.community.viewholder.SearchHolder
import com.braredor.ui.util.ActivityHelper
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.util.hasPermission
import com.braredor.ui.util.setFragmentStatusBarColor
import com.braredor.util.brandColorForTheme
import com.braredor.util.resettable.ResettableManager
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import com.braredor.util.toArrayList
import com.braredor.util.toolbar.SubtoolbarComponent
import com.google.android.material.appbar.AppBarLayout
import community.R
import coordinator.CommunityCoordinator
import app.discount.Injector
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import page.PageHost
import app.base.Snackbars as SnackbarHelper
import analytics.CommunityScreen
import core.R as CoreR

class CommunityHomeFragment : AnalyticsFragment(), PageHost, CommunityView {

    companion object {
        fun newInstance(): CommunityHomeFragment {
            return CommunityHomeFragment()
        }

        /**
         * onSaveInstanceState writes these keys and onViewStateRestored reads them, so each value
         * type must match between the put and get calls.
         */
        internal const val BUNDLE_CONTENT_DATA = "CommunityListFragment_bundle_content_data_ui"
        internal const val BUNDLE_ITEM_DATA = "CommunityListFragment_bundle_item_data_ui"
        internal const val BUNDLE_RECYCLER_VIEW =
            "CommunityListFragment_bundle_recycler_view"
        internal const val BUNDLE_TOPBAR_DATA = "CommunityListFragment_bundle_topbar_data_ui"
    }

    // region state & vm
    private var topbarData: CommunityHomeTopbarData? = null

    /**
     * Obtained through Koin's activityViewModel, so these instances are scoped to the activity and
     * outlive this fragment's view.
     */
    private val topbarViewModel: CommunityHomeTopbarViewModel by activityViewModel()
    private val contentViewModel: CommunityHomeContentViewModel by activityViewModel()
    private val itemViewModel: HomeItemsViewModel by activityViewModel()
    private val snackViewModel: CommunitySnackViewModel by activityViewModel()
    // endregion

    // region view holder
    private val resettables: ResettableManager = createResettableManager()

    private val rootLayout: ViewGroup by createResettableLazy(resettables) {
        // The !! throws if the layout lacks this id, and the lookup must not run before the
        // fragment view exists.
        findFragmentViewById<ViewGroup>(R.id.community_home_root)!!
    }

    private val snackLayout: ViewGroup by createResettableLazy(resettables) {
        // Looked up in the activity rather than in this fragment's layout, so snackbars and
        // coordinator actions are attached to the activity's snack container.
        requireActivity().findViewById<ViewGroup>(CoreR.id.snack_layout)
    }

    private val contentViewHolder: CommunityHomeContentViewHolder by createResettableLazy(resettables) {
        CommunityHomeContentViewHolder.HomeContentHolder(rootLayout)
    }

    private val itemViewHolder: CommunityHomeItemViewHolder by createResettableLazy(resettables) {
        // Reading this holder also builds subtoolbarComponent on first access, so the declaration
        // order of the two lazies does not matter.
        CommunityHomeItemViewHolder.CommunityHomeListViewImpl(rootLayout, subtoolbarComponent)
    }

    private val subtoolbarComponent: SubtoolbarComponent by createResettableLazy(resettables) {
        // requireView throws if this is first read before onCreateView has returned a view.
        SubtoolbarComponent.ScrollTitleView(requireView())
    }

    private val appbar: AppBarLayout? by createResettableLazy(resettables) {
        findFragmentViewById<AppBarLayout>(CoreR.id.appbar)
    }

    private val queryLayout: FrameLayout by createResettableLazy(resettables) {
        findFragmentViewById<FrameLayout>(R.id.community_home_query_layout)!!
    }

    private val queryRecyclerView: RecyclerView by createResettableLazy(resettables) {
        findFragmentViewById<RecyclerView>(R.id.community_home_query_recycler_view)!!
    }
    // endregion

    // region search
    override var searchMenuItem: MenuItem? = null

    override var searchView: SearchView? = null

    /**
     * Needs mViewModelFactory, which is injected in onCreate, and an attached activity, so it must
     * not be read before onCreate.
     */
    override val viewModel: HuntSearchViewModel by lazy {
        ViewModelProvider(activity!!, mViewModelFactory).get(HuntSearchViewModel::class.java)
    }

    var items: MutableList<Any> = mutableListOf()

    override val itemsList: List<Any?>
        get() = items

    override fun showItems(list: List<Any?>) {
        // Replaces the whole list, dropping null entries, and itemsList then returns the new list.
        items = list.filterNotNull().toMutableList()
    }

    override val recyclerView: RecyclerView
        get() = queryRecyclerView

    override val container: FrameLayout
        get() = queryLayout

    /**
     * The adapter starts empty, and searches started from a SearchHolder take the same path as the
     * search view through onSearchQuery.
     */
    override val adapter: CommunityAdapter = CommunityAdapter(ArrayList(), object : SearchHolder.SearchListener {
        override fun onSearch(query: String) {
            onSearchQuery(query)
        }
    })

    /**
     * Does nothing while detached; otherwise busy is set before the coordinator starts the search,
     * then the keyboard and search focus are dropped.
     */
    override fun onSearchQuery(query: String) {
        activity?.let {
            ActivityHelper.hideKeyboard(it)
            viewModel.busy = true
            coordinator.search(it, query)
            searchView?.clearFocus()
        }
    }

    override fun smoothScroll(smoothScroller: RecyclerView.SmoothScroller) {
        // Scrolls the item list's recycler, not the search results recycler exposed as
        // recyclerView.
        itemViewHolder.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }
    // endregion

    // region analytics
    override val analyticsScreen = CommunityScreen.Home
    // endregion

    @Inject
    lateinit var coordinator: CommunityCoordinator

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    private var menuComponent: CommunityTopBar? = null

    // event source of the current menu build
    private var menuEvents: MutableLiveData<Any>? = null

    // whether the READ_CONTACTS permission is granted
    private val networkState = MutableStateFlow(false)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 2445 trigger a new READ_CONTACTS check; other results go
        // only to super.
        if (requestCode == 2445) {
            lifecycleScope.launch {
                networkState.emit(hasPermission(requireContext(), Manifest.permission.READ_CONTACTS))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so coordinator and mViewModelFactory are set
        // before anything later in the lifecycle reads them.
        Injector.getComponent(context!!).inject(this)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Until the top bar flow has emitted or saved data has been restored, topbarData is null
        // and no menu items are inflated.
        topbarData?.also {
            inflater.inflate(R.menu.menu_community_home, menu)

            setupSearchMenu(menu, CoreR.string.community_search_hint)

            // Every rebuild makes a fresh event source and unbinds the previous one, so one tap
            // never reaches onDiscountClick more than once.
            val viewEvents = MutableLiveData<Any>()
            menuEvents?.removeObservers(this)
            menuEvents = viewEvents
            menuComponent = CommunityTopBar.MenuTopBar(menu).also { topBar ->
                topBar.bindAction(this, viewEvents)
            }
            menuComponent?.render(it)
            // Observed with the fragment as owner, so the observer lasts until the next rebuild
            // removes it or the fragment is destroyed.
            viewEvents.observe(this) { unit ->
                onDiscountClick(unit)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val layout = inflater.inflate(R.layout.fragment_community_home, container, false)

        // Must run before any lazy view lookup is read, because lookups left from an earlier view
        // would point at destroyed views.
        resettables.resetAll()

        return layout
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.community_home_menu_item) {
            // Hands over the same menu item that onDiscountClick uses; it is null when no menu has
            // been built yet.
            coordinator.handle(requireActivity(), snackLayout, menuComponent?.uiData?.menuItem)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // The search container is hidden before the fragment pauses, so it is closed when the
        // screen comes back.
        hideSearchContainer()
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Search state is restored every time the menu is prepared, after the framework's own
        // preparation.
        restoreSearchState(menu)
    }

    override fun onResume() {
        super.onResume()
        activity?.let { ActivityHelper.hideKeyboard(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // itemViewHolder.items may be null, in which case a null list is stored and restore skips
        // it.
        outState.putParcelable(
            BUNDLE_RECYCLER_VIEW,
            itemViewHolder.layoutManager.onSaveInstanceState()
        )
        outState.putParcelable(BUNDLE_TOPBAR_DATA, topbarData)
        outState.putParcelable(BUNDLE_CONTENT_DATA, contentViewHolder.content)
        outState.putParcelableArrayList(BUNDLE_ITEM_DATA, itemViewHolder.items?.toArrayList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Emits the permission state once for the new view; later changes arrive only through
        // onActivityResult.
        lifecycleScope.launch {
            networkState.emit(hasPermission(requireContext(), Manifest.permission.READ_CONTACTS))
        }
        subtoolbarComponent.setupActionBar(activity, CoreR.string.community_title)
        bindToolbarNavigation(this)
        CommunityView.CommunityViewBinder.bind(this, viewLifecycleOwner)
        setFragmentStatusBarColor(brandColorForTheme(requireContext()))

        // Each emission stores the data and invalidates the menu, which calls onCreateOptionsMenu
        // again to render it.
        val topbarFlow = topbarViewModel.output.topbarState
            .onEach {
                topbarData = it
                activity?.invalidateOptionsMenu()
            }

        // This holder supplies the intro flow, god animation input, scroll events and user actions
        // that feed both view models below.
        val itemVm = itemViewHolder.getItemViewHolder(viewLifecycleOwner.lifecycleScope)
        val input = HomeItemsViewModel.HomeItemsInput(
            IntroViewModel.IntroFlowHolder(itemVm.playIntroFlow),
            CommunityNetworkModel.AddressBookHolder(networkState),
            GodHomeViewModel.GodAnimationHolder(itemVm.godInput)
        )
        val output = itemViewModel.bind(input)
        val itemsFlow = output.items
            .onEach {
                itemViewHolder.updateItems(it)
            }
        // Actions from the holder and from the view model share one path to the coordinator.
        val actionsFlow = merge(itemVm.actions, output.actions)
            .onEach {
                coordinator.handle(requireActivity(), snackLayout, it)
            }

        val contentEvents = contentViewHolder.getContentEvents(viewLifecycleOwner.lifecycleScope)
        // Content is driven by refresh events from the content holder together with the item
        // list's scroll state.
        val refreshOutput = CommunityHomeContentViewModel.ScrollAndRefreshState(contentEvents.refresh, itemVm.scroll)
        val contentFlow = contentViewModel.bindInput(refreshOutput).stateFlow
            .onEach {
                contentViewHolder.bindContent(it)
            }

        val snackFlows = snackViewModel.getFlows()
        // Every flow is launched in the view lifecycle scope, so all six stop when the view is
        // destroyed and start again with the next view.
        listOf(
            topbarFlow,
            itemsFlow,
            actionsFlow,
            contentFlow,
            snackFlows.state.filterNotNull().onEach {
                SnackbarHelper.show(snackLayout, it)
            },
            snackFlows.events.onEach {
                coordinator.handle(requireActivity(), snackLayout, it)
            }
        ).forEach {
            // collectors touch views, so they run on the main thread
            it.flowOn(Dispatchers.Main).launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The bundle is null on first creation; each saved piece is applied only when present.
        savedInstanceState?.let { bundle ->
            itemViewHolder.layoutManager.onRestoreInstanceState(
                bundle.getParcelable(BUNDLE_RECYCLER_VIEW)
            )

            // Only stored here; the menu shows it the next time onCreateOptionsMenu runs.
            bundle.getParcelable<CommunityHomeTopbarData>(BUNDLE_TOPBAR_DATA)?.also { data ->
                topbarData = data
            }

            bundle.getParcelable<CommunityHomeContentData>(BUNDLE_CONTENT_DATA)?.also { data ->
                contentViewHolder.bindContent(data)
            }

            bundle.getParcelableArrayList<Parcelable>(BUNDLE_ITEM_DATA)?.also { data ->
                itemViewHolder.updateItems(data)
            }
        }
    }

    /** The toolbar's navigation icon, when one is set, goes back. */
    private fun bindToolbarNavigation(fragment: Fragment) {
        // Goes back through the activity's back-press dispatcher, so registered back callbacks run
        // first.
        subtoolbarComponent.toolbar.setNavigationOnClickListener {
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun onDiscountClick(unit: Any?) {
        // Null events from the menu top bar are ignored.
        unit ?: return
        coordinator.handle(requireActivity(), snackLayout, menuComponent?.uiData?.menuItem)
    }

}
