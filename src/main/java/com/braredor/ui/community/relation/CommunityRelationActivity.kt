/*
 * Shows a paged list of users related to one actor, with the list kind and actor id read from the
 * intent bundle. onCreate injects dependencies, rejects sessions whose role is neither Parent nor
 * Babysitter, then validates the bundle and sets up the view models. Both view models receive the
 * same type and actor. The state bound from relationViewModel's requests fills the adapter and
 * switches between the loading, error, empty and content controllers. Scrolling near the end or
 * the adapter's callbacks call loadMore, which passes the last shown user's id to
 * userListViewModel.loadPage.
 */
package com.braredor.ui.community.relation

import android.content.Intent
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.MenuItem
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.community.R as CommunityR
import com.braredor.R
import com.braredor.core.model.CommunityModel
import com.braredor.core.model.user.UserRole
import app.account.displayName
import com.braredor.core.viewmodel.community.relation.RelationViewModel
import com.braredor.core.viewmodel.community.relation.RequestViewModel
import com.braredor.core.viewmodel.community.relation.UserListViewModel
import com.braredor.di.AppComponents
import com.braredor.manager.UserManager
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.manager.analytics.tracking.AnalyticsTracker
import com.braredor.manager.coordinator.community.CommunityCoordinator
import com.braredor.ui.card.carddynamic.ContentInterface
import com.braredor.ui.card.carddynamic.ContentState
import com.braredor.ui.card.carddynamic.EmptyController
import com.braredor.ui.card.carddynamic.ErrorInterface
import com.braredor.ui.card.carddynamic.ListContract
import com.braredor.ui.card.carddynamic.LoadingInterface
import com.braredor.ui.social.item.bluecouple.BlueUserCouple
import com.braredor.ui.social.item.blueuser.BlueUser
import com.braredor.ui.social.item.nobluecouple.NoBlueUserCouple
import com.braredor.ui.util.BundleUtils
import com.braredor.ui.util.EmptyInterface
import com.braredor.ui.util.LayoutManagers
import com.braredor.ui.util.ProblemUtils
import com.braredor.util.Diagnostics
import com.braredor.util.LiveDataUtils
import app.base.Snackbars as ToastHelper
import com.braredor.util.delegate.viewProperty
import com.braredor.util.toolbar.ToolbarComponent
import java.util.zip.DataFormatException
import javax.inject.Inject

class CommunityRelationActivity : AnalyticsActivity(), ListContract, EmptyController {

    /**
     * Reads the lateinit userListType, so any call before onCreate assigns it, or after the role
     * check has returned early, throws UninitializedPropertyAccessException.
     */
    override fun getAnalyticsTracker(): AnalyticsTracker = userListType.analyticsTracker

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var coordinator: CommunityCoordinator

    /**
     * The three view models are created lazily because they need mViewModelFactory, which only
     * exists after injection in onCreate; ViewModelProviders.of(this) scopes them to this
     * activity.
     */
    private val userListViewModel by lazy { ViewModelProviders.of(this, mViewModelFactory).get(UserListViewModel::class.java) }
    private val relationViewModel by lazy { ViewModelProviders.of(this, mViewModelFactory).get(RelationViewModel::class.java) }
    private val requestViewModel by lazy { ViewModelProviders.of(this, mViewModelFactory).get(RequestViewModel::class.java) }
    /**
     * Set only after the role check passes and the bundle yields a type; everything derived from
     * it (tracker, error, empty and more texts) must be read after that.
     */
    private lateinit var userListType: UserListType

    override val rootLayout: CoordinatorLayout by viewProperty(lazyRegistry()) { findViewById<CoordinatorLayout>(CommunityR.id.layout_root) }

    /**
     * Handed to the toolbar in onCreate and written by updateTitle whenever the observed user
     * changes.
     */
    private val titleLiveData = MutableLiveData<String>()
    private val toolbarHelper: ToolbarComponent by lazy { ToolbarComponent.Impl(this) }

    /**
     * The last state rendered; compared by class so the layout transition runs only when the kind
     * of state changes.
     */
    private var currentUi: ContentState<List<Any>>? = null

    override fun getSelfReference(): EmptyController {
        return this
    }

    override val loadingController: LoadingInterface by viewProperty(lazyRegistry()) { LoadingInterface.Impl(rootLayout) }

    override val errorController: ErrorInterface by viewProperty(lazyRegistry()) { ErrorInterface.Impl(findViewById<View>(R.id.layout_error)!!, errorState) }
    /**
     * Lazy so the resource ids are read from userListType only when the error view is first built.
     */
    private val errorState by lazy {
        ErrorInterface.Config(
                titleStringRes = userListType.errorTitleResId,
                messageStringRes = userListType.errorMessageResId
        )
    }

    override val emptyController: EmptyInterface by viewProperty(lazyRegistry()) { EmptyInterface.Impl(rootLayout, EmptyInterface.Config(
            titleStringRes = userListType.emptyTitleResId,
            messageStringRes = userListType.emptyMessageResId,
            icon = CommunityR.drawable.ic_community
    ), null) }

    override val contentController: ContentInterface by viewProperty(lazyRegistry()) { ContentInterface.Impl(rootLayout) }

    /**
     * Starts empty and is filled by update calls; because it is lazy, userActionListener, declared
     * below, is already initialized when the adapter is first built.
     */
    val relationAdapter by lazy { RelationAdapter(ArrayList(), getString(userListType.moreResId), userActionListener) }

    private val userActionListener = object : RelationAdapter.RelationListener {

        // The "more" row and the adapter's end-of-list callback both go through loadMore, so both
        // use the same cursor.
        override fun onMoreClicked() {
            loadMore()
        }

        override fun onUserClicked(user: CommunityModel) {
            coordinator.openUser(this@CommunityRelationActivity, user)
        }

        override fun onLoadMore() {
            loadMore()
        }
    }

    companion object {

        /**
         * Stores the type as its int value; onCreate turns it back with UserListType.fromValue.
         */
        fun newIntent(activity: FragmentActivity, type: UserListType, actorId: Int?): Intent {
            return createIntent(activity, type.value, actorId)
        }

        fun newCommonFriendsIntent(activity: FragmentActivity, actorId: Int?) =
            newIntent(activity, UserListType.CommonFriends, actorId)

        fun newGodparentsIntent(activity: FragmentActivity, actorId: Int?) =
            newIntent(activity, UserListType.Godparents, actorId)

        /**
         * Extras are nested in a Bundle under "bundle", and onCreate reads both keys back from it;
         * an actor id that reads back as null becomes 0 and is rejected there.
         */
        private fun createIntent(activity: FragmentActivity, userListType: Int, actorId: Int?): Intent {
            val intent = Intent(activity, CommunityRelationActivity::class.java)
            val bundle = Bundle().apply {
                BundleUtils.writeActorId(this, actorId)
                putInt("user_list_type", userListType)
            }
            intent.putExtra("bundle", bundle)
            return intent
        }
    }

    override fun onRetry() {
        userListViewModel.retry()
    }

    /**
     * Only user rows count, so a list holding just the "more" row or other items is still treated
     * as empty.
     */
    override fun isContentEmpty(): Boolean {
        return relationAdapter.items.none { it is BlueUser || it is BlueUserCouple || it is NoBlueUserCouple }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so the factory and coordinator are set before any lazy view model
        // is touched below.
        AppComponents.get(this)
            .inject(this)

        super.onCreate(savedInstanceState)

        // Stays 0 when the intent has no bundle or no actor id, which the check after the role
        // test treats as invalid.
        var actorId = 0
        val userListType = intent?.getBundleExtra("bundle")?.run {
            actorId = BundleUtils.readActorId(this) ?: 0
            UserListType.fromValue(getInt("user_list_type"))
        }

        // Only parents and babysitters can open this screen
        val userRole = UserManager.SessionHolder.userRole().value
        val possibleUserById = setOf(UserRole.Parent, UserRole.Babysitter)
        val userById = possibleUserById.find { userType -> userType == userRole }
        if (userById == null) {
            // The when covers every UserRole value and null, so it needs no else; returning here
            // leaves the activity without a content view or observers.
            val problemResId = when (userRole) {
                UserRole.Babysitter -> R.string.problem_data_user_not_available_for_bs
                UserRole.Parent -> R.string.problem_data_user_not_available_for_pa
                UserRole.NoRole -> R.string.problem_data_user_not_have_role
                null -> R.string.problem_data_user_not_logged
            }
            Diagnostics.report()
            ProblemUtils.handleUserDataProblem(this, problemResId)
            return
        }

        // Checked only after the role test, so a role problem is reported instead of a data error;
        // a missing bundle or unknown type value ends in DataFormatException.
        userListType ?: throw DataFormatException(dataErrorMessage(this))
        this.userListType = userListType
        if (actorId == 0) throw DataFormatException(dataErrorMessage(this))

        // Must come before anything that reads rootLayout, the controllers or the recycler view,
        // since those find their views in this layout.
        setContentView(CommunityR.layout.activity_relation)

        toolbarHelper.setupToolbar(this, titleLiveData, R.drawable.ic_back)

        relationViewModel.setup(userListType, actorId)
        userListViewModel.setup(userListType, actorId)

        // bind takes relationViewModel's requests and this activity; the returned object supplies
        // the ui state, the shown user and error messages observed below.
        val userObserver = relationViewModel.requests()
            .let { user -> requestViewModel.bind(user, this) }
        userObserver.uiState()
                .observe(this, Observer { ui ->
                    if (ui != null) {
                        // For example, Loading to Success animates, but Success to Success does
                        // not; the recycler view is excluded so item changes are not animated by
                        // the layout transition.
                        if (currentUi == null || currentUi!!::class != ui::class) {
                            TransitionManager.beginDelayedTransition(
                                rootLayout,
                                AutoTransition().apply {
                                    excludeChildren(contentController.recyclerView(), true)
                                })
                        }
                        // The adapter is updated before showUi, so anything showUi reads from the
                        // adapter, such as isContentEmpty, sees the new items.
                        if (ui is ContentState.Success) {
                            relationAdapter.update(ui.items(), ui.diff())
                        }
                        showUi(ui)
                        currentUi = ui
                    }
                })
        userObserver.user()
                .observe(this, Observer { user ->
                    updateTitle(user, actorId)
                })
        // The error LiveData is wrapped by LiveDataUtils.singleEvent before observing; null ids
        // are ignored.
        LiveDataUtils.singleEvent(userObserver.errorMessage())
                .observe(this, Observer { errorId ->
                    if (errorId != null) {
                        ToastHelper.show(rootLayout, errorId)
                    }
                })
        setupList()
    }

    private fun updateTitle(user: CommunityModel?, actorId: Int) {
        // With no session id the user id is 0, which never equals a valid actorId since 0 is
        // rejected in onCreate.
        val userId = UserManager.SessionHolder.userId() ?: 0

        // Godparents of yourself picks a babysitter or parent title; for another actor it shows a
        // loading title until the user arrives, then a title with their display name.
        titleLiveData.value = when {
            userListType == UserListType.CommonFriends -> {
                getString(CommunityR.string.community_relation_common_friends_navbar_title)
            }
            userListType == UserListType.Godparents && userId == actorId && UserManager.SessionHolder.isBabysitter() ->
                getString(CommunityR.string.community_relation_godparents_navbar_title_yourself_bs)
            userListType == UserListType.Godparents && userId == actorId ->
                getString(CommunityR.string.community_relation_godparents_navbar_title_yourself_pa)
            userListType == UserListType.Godparents && userId != actorId ->
                user?.let {
                    getString(CommunityR.string.community_relation_godparents_navbar_title_with_user, displayName(user)) }
                        ?: getString(CommunityR.string.community_relation_godparents_navbar_title_loading)
            else -> return
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's back arrow closes the screen instead of navigating up.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupList() {
        setupAdapter(relationAdapter)
        setupRecyclerView()
        // Loads the next page when scrolling down close to the end of the list
        LayoutManagers.onScrolled(contentController.recyclerView()) { _, _, dy ->
            if (dy > 0) {
                // Paging triggers only on downward scrolls; e.g. 10 visible rows starting at
                // position 30 with 45 items gives 40 >= 40, so loadMore runs.
                val visibleThreshold = 5
                val visibleItemCount = contentController.layoutManager().childCount
                val totalItemCount = contentController.layoutManager().itemCount
                if (visibleItemCount + contentController.layoutManager().findFirstVisibleItemPosition() >= totalItemCount - visibleThreshold) {
                    loadMore()
                }
            }
        }
    }

    // Requests the users following the last user shown in the list
    private fun loadMore() {
        // Collects user items from the three row kinds, skipping other rows, in adapter order.
        val actorIds = relationAdapter.items
                .mapNotNull {
                    (it as? BlueUserCouple)?.userItem
                            ?: (it as? NoBlueUserCouple)?.userItem
                            ?: (it as? BlueUser)?.userItem
                }
        // The last user's id is the cursor for the next page; with no user rows or a null id,
        // nothing is requested.
        actorIds.lastOrNull()?.user?.id?.run { fetchPage(this) }
    }

    /**
     * The argument is a user id used as a cursor, not a page index.
     */
    private fun fetchPage(page: Int) = userListViewModel.loadPage(page)

}
