/*
 * Shows a paged list of community users for one list type, which the launching intent picks
 * through a nested bundle. onCreate checks the signed-in role and the extras, then wires up three
 * activity-scoped view models. The friend view model handles reload and paging. The detail view
 * model supplies a source that the list view model binds into observable states and messages. Each
 * state updates the adapter and the loading, error, empty and content controllers. More users are
 * requested after the last shown user's id, either from a scroll near the end or from the
 * adapter's end-reached and show-more callbacks.
 */
package com.braredor.ui.community.friend

import android.content.Intent
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.braredor.common.R as CommonR
import com.braredor.community.R
import com.braredor.data.model.CommunityModel
import com.braredor.kmm.feature.community.list.item.CommunityListItem
import com.braredor.data.model.user.UserRole
import com.braredor.data.viewmodel.community.friend.CommunityFriendDetailViewModel
import com.braredor.data.viewmodel.community.friend.CommunityFriendListViewModel
import com.braredor.data.viewmodel.community.friend.CommunityFriendViewModel
import com.braredor.di.AppComponents
import com.braredor.manager.UserManager
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.manager.analytics.metrics.AnalyticsTracker
import com.braredor.manager.coordinator.community.CommunityCoordinator
import com.braredor.ui.card.carddynamic.ContentInterface
import com.braredor.ui.card.carddynamic.ContentState
import com.braredor.ui.card.carddynamic.EmptyController
import com.braredor.ui.card.carddynamic.ErrorInterface
import com.braredor.ui.card.carddynamic.ListContract
import com.braredor.ui.card.carddynamic.LoadingInterface
import com.braredor.ui.list.user.card.UserCardItem
import com.braredor.ui.list.user.row.UserRowItem
import com.braredor.ui.list.user.tile.UserTileItem
import com.braredor.ui.util.ActivityUtils
import com.braredor.ui.util.EmptyInterface
import com.braredor.ui.util.InfoMessages
import com.braredor.ui.util.ListRenderer
import com.braredor.ui.util.ResumeTracker
import com.braredor.util.Diagnostics
import com.braredor.util.LiveDataUtils
import com.braredor.util.delegate.ViewDelegates
import app.base.Snackbars as ToastHelper
import com.braredor.util.toolbar.ToolbarComponent
import java.util.zip.DataFormatException
import javax.inject.Inject

class CommunityFriendActivity :
    AnalyticsActivity(),
    ListContract,
    EmptyController,
    ToolbarComponent,
    EmptyInterface.EmptyInterfaceListener {

    @Inject
    lateinit var coordinator: CommunityCoordinator

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreate only after the role and extra checks pass. The analytics tracker, toolbar
     * title, error model, empty controller, adapter and menu all read it, so touching any of them
     * before that assignment throws.
     */
    private lateinit var userListType: UserListType

    /**
     * Keeps the previous state so that a layout transition runs only when the kind of state
     * changes.
     */
    private var lastUiState: ContentState<List<Any>>? = null

    override fun getAnalyticsTracker(): AnalyticsTracker = run {
        userListType.analyticsTracker
    }

    private val friendViewModel by lazy {
        ViewModelProvider(this, mViewModelFactory)[CommunityFriendViewModel::class.java]
    }

    private val detailViewModel by lazy {
        ViewModelProvider(this, mViewModelFactory)[CommunityFriendDetailViewModel::class.java]
    }

    private val listViewModel by lazy {
        ViewModelProvider(this, mViewModelFactory)[CommunityFriendListViewModel::class.java]
    }

    override val rootLayout: CoordinatorLayout by ViewDelegates.lifecycleLazy(lifecycle) {
        findViewById<CoordinatorLayout>(R.id.layout_root)
    }

    override val toolbar: Toolbar by ViewDelegates.lifecycleLazy(lifecycle) {
        findViewById<Toolbar>(CommonR.id.toolbar)
    }

    override val titleToolbarTextView: TextView by
        ViewDelegates.lifecycleLazy(lifecycle) { findViewById<TextView>(CommonR.id.text_toolbar_title) }

    private val toolbarTitle by lazy { userListType.titleRes }

    /**
     * Empty and error views call back into onReload on this activity, which reloads through the
     * friend view model.
     */
    override val reloadController: EmptyController = this

    override val loadingController: LoadingInterface by ViewDelegates.lifecycleLazy(lifecycle) {
        LoadingInterface.LoadingViewController(rootLayout)
    }

    override val errorController: ErrorInterface by ViewDelegates.lifecycleLazy(lifecycle) {
        // Needs a view with id layout_error in the layout; the non-null assertion throws if it is
        // missing.
        ErrorInterface.Controller(findViewById<View>(CommonR.id.layout_error)!!, errorModel)
    }

    private val errorModel by lazy {
        ErrorInterface.ErrorState(
            userListType.errorTitleRes,
            R.string.community_details_error_subtitle
        )
    }

    override val emptyController: EmptyInterface by ViewDelegates.lifecycleLazy(lifecycle) {
        val item = userListType
        // Babysitters get their own empty-state subtitle; every other role gets the default one.
        EmptyInterface.EmptyState(
            rootLayout,
            EmptyInterface.EmptyStateConfig(
                item.emptyTitleRes,
                if (UserManager.isBabysitter()) item.babysitterEmptySubtitleRes else item.emptySubtitleRes,
                item.emptyIconRes,
                item.emptyCtaRes,
            ),
            this@CommunityFriendActivity,
        )
    }

    override val contentController: ContentInterface by ViewDelegates.lifecycleLazy(lifecycle) {
        ContentInterface.Controller(rootLayout)
    }

    /**
     * The listener is a plain property declared further down. It is already initialized when this
     * lazy block first runs after construction.
     */
    private val friendAdapter by lazy {
        CommunityFriendAdapter(
            mutableListOf(),
            getString(R.string.community_details_show_more),
            userListType,
            userListener)
    }

    override fun onReload() {
        friendViewModel.reload()
    }

    /**
     * Counts only CommunityListItem entries, so items of other types alone still count as empty.
     */
    override fun isContentEmpty(): Boolean =
        friendAdapter.items.filterIsInstance<CommunityListItem>().isEmpty()

    override fun showInfo() {
        InfoMessages.show(this, rootLayout)
    }

    private val userListener = object : CommunityFriendAdapter.Listener {

        override fun onUserClicked(user: CommunityModel) {
            // Users without an id are ignored, so no profile is opened for them.
            user.id?.let { id -> coordinator.showUserProfile(this@CommunityFriendActivity, id) }
        }

        override fun onUserActionClicked(user: CommunityModel) {
            coordinator.handleUserAction(this@CommunityFriendActivity, user)
        }

        // The end-reached and show-more callbacks both lead to the same next-page request.
        override fun onEndReached() = loadNextPage()

        override fun onInfoClicked() = showInfo()

        override fun onShowMore() = loadNextPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the coordinator and factory are set before the
        // base class does any work.
        AppComponents.get(this).inject(this)
        super.onCreate(savedInstanceState)
        // A missing user id becomes 0, which is rejected further down.
        val userId = UserManager.userId() ?: 0
        val listType =
            intent?.getBundleExtra(KEY_BUNDLE)?.run { UserListType.fromId(getInt(KEY_LIST_TYPE)) }

        // Only parents and babysitters may open this screen.
        val allowedRoles = arrayOf(UserRole.Parent, UserRole.Babysitter)
        val currentRole = UserManager.role().value

        // Non-null only for Parent or Babysitter.
        val role = allowedRoles.find { it == currentRole }
        // Picks the problem message for the current role, with separate messages for NoRole and
        // for a missing role (not logged in).
        fun getMessage(): Int {
            return when (currentRole) {
                UserRole.Babysitter -> CommonR.string.problem_data_user_not_available_for_bs
                UserRole.Parent -> CommonR.string.problem_data_user_not_available_for_pa
                UserRole.NoRole -> CommonR.string.problem_data_user_not_have_role
                null -> CommonR.string.problem_data_user_not_logged
            }
        }

        // On rejection the screen records diagnostics, shows the problem and returns before
        // setContentView. userListType stays unset in that case.
        if (role == null) {
            Diagnostics.record()
            ActivityUtils.showProblem(this, getMessage())
            return
        }

        // The list type is checked before the user id. Either failure throws and aborts the
        // launch.
        if (listType == null) throw DataFormatException(invalidDataMessage(this))
        userListType = listType
        if (userId == 0) throw DataFormatException(invalidDataMessage(this))

        // The layout must be set before the toolbar setup and any controller access, because those
        // lazy views use findViewById.
        setContentView(R.layout.activity_community_details_friend)
        setupToolbar(this, toolbarTitle, CommonR.drawable.ic_back)
        friendViewModel.init(userListType, userId)
        detailViewModel.init(userListType, userId)

        // The list view model binds the detail source with this activity as the lifecycle owner.
        // The result exposes both the state stream and the message stream.
        val liveData =
            detailViewModel.source().let { listViewModel.bind(it, this) }
        liveData.state().observe(this) { uiState ->
            uiState?.also {
                val currentState = lastUiState
                // For example, Loading to Loaded animates, but one Loaded after another (a new
                // page) does not. The recycler view is excluded so its item changes are left to
                // the adapter.
                if (currentState == null || currentState.javaClass != uiState.javaClass) {
                    val transition = AutoTransition()
                    transition.excludeChildren(contentController.recyclerView, true)
                    TransitionManager.beginDelayedTransition(rootLayout, transition)
                }

                when (uiState) {
                    is ContentState.Loaded -> {
                        // Only Loaded replaces the adapter contents, using the supplied diff.
                        // Other states keep the current items on screen.
                        friendAdapter.update(uiState.data, uiState.diff)
                    }
                    else -> { }
                }
                setupListContent(uiState)
                lastUiState = uiState
            }
        }

        // Each non-null message is shown as a snackbar over the root layout.
        LiveDataUtils.single(liveData.message()).observe(this) {
            it?.also {
                ToastHelper.show(rootLayout, it)
            }
        }
        setupList()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.clear()
        // The menu is cleared first, and the scan action is inflated only for the Default list
        // type.
        if (userListType == UserListType.Default) {
            menuInflater.inflate(R.menu.menu_community_scan, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            // The scan case does not return, so the result comes from the superclass.
            R.id.action_scan -> coordinator.showScan(this)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        ResumeTracker.track(this)
    }

    /**
     * The adapter is attached before the recycler view is initialized, and the scroll listener is
     * added last.
     */
    private fun setupList() {
        attachAdapter(friendAdapter)
        initRecyclerView()
        // Requests the next page once the list is scrolled down to within five items of its end.
        ListRenderer.onScroll(contentController.recyclerView) { _, _, y ->
            if (y > 0) {
                val visibleItemCount = contentController.layoutManager.childCount
                val totalItemCount = contentController.layoutManager.itemCount
                // Runs only for downward scrolls (y > 0). For example, 10 children with the first
                // visible at 42 in 55 items gives 52 >= 50, which loads more.
                if (visibleItemCount + contentController.layoutManager.findFirstVisibleItemPosition() >= totalItemCount - 5) {
                    loadNextPage()
                }
            }
        }
    }

    companion object Launcher {

        /**
         * The list type id is stored as an int inside a nested bundle, under the same keys that
         * onCreate reads back.
         */
        private fun createIntent(activity: FragmentActivity, intType: Int): Intent {
            val intent = Intent(activity, CommunityFriendActivity::class.java).also {
                it.putExtra(KEY_BUNDLE, Bundle().also {
                    it.putInt(KEY_LIST_TYPE, intType)
                })
            }
            return intent
        }

        fun intentForListType(activity: FragmentActivity, type: UserListType) =
            createIntent(activity, type.id)

        fun intentForDefaultType(activity: FragmentActivity) =
            intentForListType(activity, UserListType.Default)

        fun intentForSecondType(activity: FragmentActivity) =
            intentForListType(activity, UserListType.Second)

        fun intentForThirdType(activity: FragmentActivity) =
            intentForListType(activity, UserListType.Third)

        fun intentForFourthType(activity: FragmentActivity) =
            intentForListType(activity, UserListType.Fourth)

        private const val KEY_BUNDLE = "bundle"

        private const val KEY_LIST_TYPE = "user_list_type"
    }

    /**
     * Asks the friend view model for the users that come after the given user id.
     */
    private fun loadUsersAfter(id: Int) = friendViewModel.loadMore(id)

    /**
     * Takes the last row, card or tile item that has content and requests users after its user's
     * id. For example, row(id 7), card(id 12), footer calls loadMore(12). If there is no such
     * item, or its user or id is null, nothing is requested.
     */
    private fun loadNextPage() {
        friendAdapter.items
            .mapNotNull {
                (it as? UserRowItem)?.content
                    ?: (it as? UserCardItem)?.content
                    ?: (it as? UserTileItem)?.content
            }
            .lastOrNull()?.let { content ->
                content.user?.id?.let { loadUsersAfter(it) }
            }
    }
}
