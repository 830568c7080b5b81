/*
 * Shows a paged community list of users whose kind is picked by a list type carried in the launch
 * intent, with loading, empty, error and search states. onCreate checks the signed-in user's
 * availability and id, sets up three view models with the list type and user id, then observes a
 * content state that ListViewModel builds from DetailViewModel's source, pushing loaded data into
 * ReferralAdapter. Scrolling near the end, the show-more callback and the load-more callback all
 * reach ReferralViewModel.loadMore through updateCountFromList. userListType must be assigned in
 * onCreate before any lazy property that reads it is first used.
 */
package com.braredor.ui.community.referral

import android.content.Intent
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.braredor.community.CommunityIds
import com.braredor.community.CommunityStringRes
import com.braredor.community.LayoutIds
import com.braredor.community.MenuIds
import com.braredor.core.DrawableRes
import com.braredor.core.ErrorStringRes
import com.braredor.core.ViewIds
import com.braredor.di.AppComponents
import com.braredor.domain.model.CommunityItem
import com.braredor.domain.model.SearchEntry
import com.braredor.domain.model.card.CardItem
import com.braredor.domain.model.user.UserAvailability
import com.braredor.domain.viewmodel.ConnectionViewModel
import com.braredor.domain.viewmodel.community.referral.DetailViewModel
import com.braredor.domain.viewmodel.community.referral.ListViewModel
import com.braredor.domain.viewmodel.community.referral.ReferralViewModel
import com.braredor.manager.UserManager
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.manager.analytics.model.AnalyticsTracker
import com.braredor.manager.coordinator.community.CommunityCoordinator
import com.braredor.ui.card.carddynamic.ContentInterface
import com.braredor.ui.card.carddynamic.ContentState
import com.braredor.ui.card.carddynamic.EmptyController
import com.braredor.ui.card.carddynamic.ErrorInterface
import com.braredor.ui.card.carddynamic.ListContract
import com.braredor.ui.card.carddynamic.LoadingInterface
import com.braredor.ui.search.CommunityListDelegate
import com.braredor.ui.search.SearchAdapter
import com.braredor.ui.search.item.QueryViewHolder
import com.braredor.ui.search.item.community.CommunityModelHolder
import com.braredor.ui.search.item.referral.CommunityItemHolder
import app.ui.holder.ItemHolder
import com.braredor.ui.util.EmptyInterface
import com.braredor.ui.util.onScrolled
import com.braredor.ui.util.showError
import com.braredor.ui.util.showLoading
import com.braredor.ui.util.showStateError
import com.braredor.util.delegate.viewBinder
import app.base.Snackbars as ToastHelper
import com.braredor.util.reportProblem
import com.braredor.util.singleEvent
import com.braredor.util.toolbar.ToolbarComponent
import com.google.android.material.appbar.AppBarLayout
import java.util.zip.DataFormatException

class CommunityReferralActivity : AnalyticsActivity(),
    ListContract,
    EmptyController,
    CommunityListDelegate,
    ToolbarComponent,
    EmptyInterface.EmptyInterfaceListener {

    /**
     * Builds launch intents; the list type's int value goes inside a nested bundle, which onCreate
     * reads back with the same two keys.
     */
    companion object Launcher {
        fun intentFor(activity: FragmentActivity, type: UserListType) =
            buildIntent(activity, type.value)

        fun intentForTypeB(activity: FragmentActivity) =
            intentFor(activity, UserListType.TypeB)

        fun intentForTypeD(activity: FragmentActivity) =
            intentFor(activity, UserListType.TypeD)

        fun intentForTypeE(activity: FragmentActivity) =
            intentFor(activity, UserListType.TypeE)

        fun intentForTypeF(activity: FragmentActivity) =
            intentFor(activity, UserListType.TypeF)


        /**
         * The keys "bundle" and "user_list_type" must match the getBundleExtra and getInt calls in
         * onCreate, or the type reads as missing and onCreate throws.
         */
        private fun buildIntent(activity: FragmentActivity, userListType: Int) =
            Intent(activity, CommunityReferralActivity::class.java).apply {
                putExtra(
                    "bundle",
                    Bundle().apply {
                        putInt("user_list_type", userListType)
                    })
            }
    }

    /**
     * Assigned in onCreate only after the availability check passes and the type decodes;
     * titleRes, menuRes, errorData, emptyController, the adapter and the analytics tracker all
     * read it.
     */
    private lateinit var userListType: UserListType

    /**
     * The argument passed here is a user id taken from the adapter, not an item count.
     */
    private fun updateCount(count: Int) = referralViewModel.loadMore(count)



    /**
     * Last state shown, kept so a layout transition runs only when the kind of state changes.
     */
    private var currentUi: ContentState<List<Any>>? = null

    /**
     * The adapter is attached before the scroll callback is registered, because the callback reads
     * the content controller's layout manager.
     */
    private fun setupScrollListener() {
        initRecyclerView(referralAdapter)
        obtainRecyclerView()
        contentController.recyclerView.onScrolled { _, _, dy ->
            // Loads more once the list is scrolled to within 5 items of its end.
            if (dy > 0) {
                val visibleItemCount = contentController.layoutManager.childCount
                val totalItemCount = contentController.layoutManager.itemCount
                // Example: 10 children attached, first visible at 85, 100 items in total gives 95
                // >= 95, so a load starts; scrolling up (dy <= 0) never triggers it.
                if (visibleItemCount + contentController.layoutManager.findFirstVisibleItemPosition() >= totalItemCount - 5) {
                    updateCountFromList()
                }
            }
        }
    }

    /**
     * Takes the first adapter item that is a CommunityItemHolder or CommunityModelHolder and
     * passes its user's id; if no such item exists, or its user or id is null, nothing is loaded.
     */
    private fun updateCountFromList() {

        referralAdapter.items
            .mapNotNull {
                (it as? CommunityItemHolder)?.entry
                    ?: (it as? CommunityModelHolder)?.entry
            }.firstOrNull()
            ?.let {
                val user = it.user
                if (user != null) {
                    user.id?.let {
                        updateCount(it)
                    }
                }
            }
    }

    lateinit var coordinator: CommunityCoordinator
    /**
     * Filled by injection at the start of onCreate; the lazy view models below need it before
     * their first access.
     */
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    override fun getAnalyticsTracker(): AnalyticsTracker = userListType.analyticsTracker()

    /**
     * All view models share the injected factory and are scoped to this activity through
     * ViewModelProviders.
     */
    private val referralViewModel: ReferralViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(ReferralViewModel::class.java)
    }
    private val detailViewModel: DetailViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(DetailViewModel::class.java)
    }
    private val listViewModel: ListViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(ListViewModel::class.java)
    }

    override val rootLayout: CoordinatorLayout by viewBinder(lazyManager) {
        findViewById<CoordinatorLayout>(CommunityIds.layout_root)
    }
    override val toolbar: Toolbar by viewBinder(lazyManager) {
        findViewById<Toolbar>(ViewIds.toolbar)
    }
    override val titleToolbarTextView: TextView by viewBinder(lazyManager) {
        findViewById<TextView>(ViewIds.text_toolbar_title)
    }

    /**
     * Both resources come from the list type, so they must not be read before onCreate assigns it.
     */
    private val titleRes: Int by lazy { userListType.titleRes() }
    private val menuRes: Int by lazy { userListType.menuRes() }

    override val uiHost: EmptyController = this

    override val loadingController: LoadingInterface by viewBinder(lazyManager) {
        LoadingInterface.ViewController(rootLayout)
    }

    /**
     * The !! throws if the layout has no view with the error id.
     */
    override val errorController: ErrorInterface by viewBinder(lazyManager) {
        ErrorInterface.ViewController(findViewById<View>(ViewIds.layout_error)!!, errorData)
    }

    private val errorData: ErrorInterface.Data by lazy {
        ErrorInterface.Data(userListType.errorTitleRes(), CommunityStringRes.community_details_error_subtitle)
    }

    /**
     * Parents get a type-specific empty title; everyone else gets the plain one.
     */
    override val emptyController: EmptyInterface by viewBinder(lazyManager) {
        val type = userListType
        val emptyData = EmptyInterface.Data(
            type.emptyImageRes(),
            if (UserManager.isParent()) type.emptyTitleParentRes() else type.emptyTitleRes(),
            type.emptySubtitleRes(),
            type.emptyButtonRes()
        )
        EmptyInterface.ViewController(rootLayout, emptyData, this)
    }

    override val contentController: ContentInterface by viewBinder(lazyManager) {
        ContentInterface.ViewController(rootLayout)
    }

    /**
     * Starts with an empty list; the show-more label and the list type shape how the adapter
     * renders rows.
     */
    val referralAdapter: ReferralAdapter by lazy {
        ReferralAdapter(
            ArrayList(),
            getString(CommunityStringRes.community_details_show_more),
            userListType,
            adapterListener
        )
    }

    /**
     * Injection runs before super.onCreate so the coordinator and factory are set before anything
     * else in the lifecycle uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppComponents.component(this).inject(this)
        super.onCreate(savedInstanceState)

        // A missing user id becomes 0, which the check further down rejects.
        val userId = UserManager.userId() ?: 0

        // Null when the bundle or key is missing, or when fromValue finds no type for the int.
        val userType = intent?.getBundleExtra("bundle")?.getInt("user_list_type")
            ?.let { UserListType.fromValue(it) }

        val userAvailability = UserManager.availability().value

        // Only these availabilities may open the list.
        val foundAvailability1 =
            listOf(UserAvailability.NotAvailableForPa, UserAvailability.NotAvailableForBs).find {
                it == userAvailability
            }

        // The when has no else, so it covers every availability plus null (not logged in), each
        // with its own error text.
        val problemUserNotAvailabilityMessage = when (userAvailability) {
            UserAvailability.NotAvailableForBs -> ErrorStringRes.problem_data_user_not_available_for_bs
            UserAvailability.NotAvailableForPa -> ErrorStringRes.problem_data_user_not_available_for_pa
            UserAvailability.NoRole -> ErrorStringRes.problem_data_user_not_have_role
            null -> ErrorStringRes.problem_data_user_not_logged
        }

        // NoRole and null are rejected here: the problem is reported, an error shown, and onCreate
        // returns before any layout is set.
        if (foundAvailability1 == null) {
            reportProblem()
            showError(problemUserNotAvailabilityMessage)
            return
        }

        // Throwing here ends the activity's creation for a missing or unknown list type.
        userType ?: throw DataFormatException(errorMessage)
        this.userListType = userType


        if (userId == 0) throw DataFormatException(errorMessage)

        setContentView(LayoutIds.activity_community_details_referral)

        showDialog(this, titleRes, DrawableRes.ic_back)

        // listViewModel is set up first because bind below consumes detailViewModel's source after
        // both are configured.
        listViewModel.setup(userListType)

        detailViewModel.setup(userListType, userId)
        referralViewModel.setup(userListType, userId)

        val prefs = detailViewModel.source()
        val state = listViewModel.bind(prefs, this)
        state.content.observe(this, Observer {
            it?.also { newUi ->
                if (currentUi == null || currentUi!!.javaClass != newUi.javaClass) {
                    TransitionManager.beginDelayedTransition(rootLayout, AutoTransition().apply {
                        excludeChildren(contentController.recyclerView, true)
                    })
                }

                // Only Loaded feeds the adapter; the other states are just shown by showUi.
                when (newUi) {
                    is ContentState.Loaded -> {
                        referralAdapter.apply {
                            update(newUi.data, newUi.extra)
                        }
                    }
                }
                showUi(it)
                // Recorded after showUi so the next emission compares against the state now on
                // screen.
                currentUi = it
            }
        })
        // singleEvent lets each message show one snackbar, not again after re-observation.
        singleEvent(state.message).observe(this, Observer { msg -> msg?.also { ToastHelper.show(rootLayout, msg) } })

        setupScrollListener()

        bindLifecycle(this)
    }

    /**
     * The menu is cleared and rebuilt each time, so items from earlier inflations do not pile up;
     * setupMenu applies the list type's menu resource.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.clear()
        menuInflater.inflate(MenuIds.menu_community_search, menu)
        setupMenu(menu, menuRes)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        prepareMenu(menu)
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The toolbar home button closes the activity; other items go to the superclass.
     */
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
     * Every resume shows the loading state until the next content state replaces it.
     */
    override fun onResume() {
        super.onResume()

        showLoading(this)
    }

    /**
     * Unbinding runs before super.onPause.
     */
    override fun onPause() {
        unbindLifecycle()
        super.onPause()
    }

    /**
     * TypeC shows a state error instead of leaving; any type not listed does nothing.
     */
    override fun handleBack() {
        when (userListType) {
            UserListType.TypeE -> goBack()
            UserListType.TypeD -> goBack()
            UserListType.TypeB -> goBack()
            UserListType.TypeC -> {
                showStateError(rootLayout)
            }
            UserListType.TypeF -> goBack()
            else -> {
            }
        }
    }

    /**
     * The empty-state button reloads through the referral view model.
     */
    override fun onEmptyActionClick() {
        referralViewModel.refresh()
    }

    /**
     * The list counts as empty when the adapter holds no CardItem, even if other rows such as
     * show-more are present.
     */
    override fun isListEmpty(): Boolean =
        referralAdapter.items.filterIsInstance<CardItem>().isEmpty()

    /**
     * Initialized during construction, before the lazy adapter that receives it is first read in
     * onCreate.
     */
    private val adapterListener = object : ReferralAdapter.ReferralItemListener {

        override fun onPrimaryActionClick(user: CommunityItem) { referralViewModel.onPrimaryAction(user) }

        override fun onSecondaryActionClick(user: CommunityItem) { referralViewModel.onSecondaryAction(user) }

        // TypeF opens the profile from the whole item; TypeB, TypeC, TypeD and TypeE open it by
        // id.
        override fun onUserClick(user: CommunityItem) {
            val userListType = userListType
            when (userListType) {
                UserListType.TypeE, UserListType.TypeD, UserListType.TypeC, UserListType.TypeB -> {
                    openUserById(user)
                }
                UserListType.TypeF -> {
                    openUser(user)
                }
                else -> {
                }
            }
        }

        override fun onUserDetailsClick(user: CommunityItem) { coordinator.showUser(this@CommunityReferralActivity, user) }
        override fun onEmptyClick() { handleBack() }

        override fun onLoadMore() { updateCountFromList() }

        override fun onShowMoreClick() { updateCountFromList() }

        private fun openUserById(user: CommunityItem) {
            // Items without an id are ignored instead of opening a profile.
            val userId = user.id ?: return
            coordinator.showUserById(this@CommunityReferralActivity, userId)
        }

        private fun openUser(user: CommunityItem) { coordinator.showUser(this@CommunityReferralActivity, user) }
    }
    override val searchViewModel: ConnectionViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(ConnectionViewModel::class.java)
    }
    private val appbar: AppBarLayout by viewBinder(lazyManager) {
        findViewById<AppBarLayout>(ViewIds.appbar)
    }
    override val queryLayout: FrameLayout by viewBinder(lazyManager) {
        findViewById<FrameLayout>(CommunityIds.layout_search)!!
    }
    override val queryRecyclerView: RecyclerView by viewBinder(lazyManager) {
        findViewById<RecyclerView>(CommunityIds.recyclerview_search)!!
    }
    /**
     * Created at construction; tapping a suggested query runs the same search as typing it.
     */
    override var searchAdapter: SearchAdapter = SearchAdapter(arrayListOf(), object : QueryViewHolder.Listener {
        override fun onQueryClick(query: String) {
            search(query)
        }
    })

    /**
     * Shows loading, marks the search view model as loading, hands the query to the coordinator,
     * and drops focus from the search view.
     */
    override fun search(query: String) {
        showLoading(this)
        searchViewModel.setLoading(true)
        coordinator.search(this, query)
        searchView?.clearFocus()
    }

    /**
     * Search results and menu state held here for the search and toolbar interfaces this activity
     * implements.
     */
    override var users: List<SearchEntry> = arrayListOf()

    override var menuItem: MenuItem? = null

    override var searchView: SearchView? = null

}
