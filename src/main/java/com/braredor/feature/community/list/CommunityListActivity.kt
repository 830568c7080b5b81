/*
 * Shows a community list screen for one list type. The companion stores a type code and an
 * optional user id in a Bundle nested under the "bundle" extra. onCreate reads that Bundle back,
 * rejects any session role other than parent or babysitter, and resolves the type. It then binds
 * the top bar, content and item view models and passes their state flows, along with local
 * callbacks, to a Compose screen. The analytics screen key depends on the list type, so it is only
 * usable once onCreate has assigned that type.
 */
package com.braredor.feature.community.list

import app.account.RoleType
import analytics.Analytics
import analytics.CommunityScreen
import analytics.UserDetailsAnalytics
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.FragmentActivity
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.feature.community.list.content.CommunityListContent2
import com.braredor.kmm.feature.community.list.item.CommunityListViewModel
import com.braredor.kmm.feature.community.list.topbar.CommunityTopbarViewModel
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.SurfaceLevel
import com.braredor.ui.util.showToastAndFinish
import com.braredor.util.logInvalidRole
import model.communitylist.CommunityListType
import model.communitylist.userId
import app.discount.AppComponent
import app.dialog7.DialogAction
import app.navigation.NavigationCoordinator
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.StringIds
import java.util.zip.DataFormatException
import javax.inject.Inject

class CommunityListActivity: AnalyticsActivity() {

    companion object {
        /**
         * The user id key is written only when the id is non-null, so on the reading side a
         * missing key falls back to the default that onCreate supplies.
         */
        private fun buildIntent(context: FragmentActivity, type: Int, userId: Int?): Intent = Intent(context, CommunityListActivity::class.java).apply {
            val bundle = Bundle()
            bundle.putInt("community_list_type", type)
            if (userId != null) {
                bundle.putInt("community_list_user_id", userId)
            }
            putExtra("bundle", bundle)
        }

        /**
         * Callers use this to start the screen; the type's own code and user id are what end up in
         * the extras.
         */
        fun newIntent(activity: FragmentActivity, communityListType: CommunityListType) : Intent = buildIntent(activity, communityListType.typeCode, communityListType.userId)
    }

    @Inject
    lateinit var coordinator: NavigationCoordinator

    private lateinit var  communityListType : CommunityListType

    /**
     * The key is computed once, on first access. Reading it before onCreate assigns
     * communityListType throws, because that lateinit field is still uninitialized.
     */
    private val screenKey: Analytics by lazy {
        when (communityListType) {
            is CommunityListType.UserCommonFriends -> UserDetailsAnalytics.UserCommonFriendsScreen
            is CommunityListType.UserGodparents -> UserDetailsAnalytics.UserGodparentsScreen
            is CommunityListType.AddressBookNetwork -> CommunityScreen.DetailsAddressBook
            is CommunityListType.FacebookFriends -> CommunityScreen.DetailsFacebook
            is CommunityListType.EnterpriseFriends -> CommunityScreen.DetailsEnterprise
            is CommunityListType.Godparents -> CommunityScreen.DetailsGodparents
            is CommunityListType.Godchildren -> CommunityScreen.DetailsGodchildren
            is CommunityListType.PendingGodchildren -> CommunityScreen.DetailsPendingGodchildren
            is CommunityListType.FavoriteParents -> CommunityScreen.DetailsFavoritesPa
            is CommunityListType.FavoriteBabysitters -> CommunityScreen.DetailsFavoritesBs
        }
    }

    private val itemViewModel: CommunityListViewModel by viewModel()

    private val contentViewModel: CommunityListContent2 by viewModel()

    private val topbarViewModel: CommunityTopbarViewModel by viewModel()

    override val analyticsScreen: Analytics? get() = screenKey

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so coordinator is set before any framework create
        // work happens.
        AppComponent.get(this).inject(this)
        super.onCreate(savedInstanceState)

        val bundle = intent?.getBundleExtra("bundle")
        val type: CommunityListType?
        if (bundle != null) {
            val userId = UserSessionManager.getSettingsRepository().currentUserId()
            // If the extras carry no user id, the signed-in user's id is used. For example,
            // current user 42 gives 42, and no current user gives 0.
            val userIdorDefault = bundle.getInt(
                "community_list_user_id",
                userId ?: 0
            )
            type = CommunityListType.factory.create(bundle.getInt("community_list_type"), userIdorDefault)
        } else {
            type = null
        }

        // Only parents and babysitters may open the community list
        val role = UserSessionManager.getFeatureState()
        // firstOrNull returns the role itself only when it is Parent or Babysitter, and null for
        // any other role.
        val allowedRole =
            listOf(RoleType.Parent, RoleType.Babysitter).firstOrNull { it == role }

        // A rejected role logs, shows a toast and finishes. It returns before the type check, so a
        // missing bundle does not throw in this case.
        if (allowedRole == null) {
            val messageRes = when(role) {
                RoleType.Parent -> StringIds.roleErrorParent
                RoleType.Babysitter -> StringIds.roleErrorBabysitter
                RoleType.Unknown -> StringIds.roleErrorUnknown
            }
            logInvalidRole()
            showToastAndFinish(this, messageRes)
            return
        }

        // The type is null when the intent has no bundle, and this throws DataFormatException. The
        // check runs only after the role check has passed.
        type?.let { communityListType = it } ?: run {
            throw DataFormatException(getErrorMessage(this))
        }

        // The local function lets finish be passed as a reference. The qualifier makes the call
        // reach the activity's finish rather than this local function itself.
        fun finish() {
            this@CommunityListActivity.finish()
        }

        val topbarInput = CommunityTopbarViewModel.CommunityListInput(communityListType)
        val topbarOutput = topbarViewModel.bindInput(topbarInput)

        // contentInput is created before refresh so the local function can capture it. Refresh
        // calls go straight to this input object.
        val contentInput = CommunityListContent2.COMMUNITY_TYPE_STATE(communityListType)
        fun refresh() {
            contentInput.refresh()
        }
        val contentOutput = contentViewModel.bindInput(contentInput)

        // itemInput is shared by reload, request and createState, so all three act on the same
        // store.
        val itemInput = CommunityListViewModel.CommunityListStore(communityListType)

        fun reload() {
            itemInput.reload()
        }

        fun searchText(value: String) { topbarInput.updateSearchText(value) }

        // Navigation actions from the screen go through the injected coordinator, with this
        // activity as the context.
        fun road(action: DialogAction) { coordinator.navigate(this@CommunityListActivity, null, action) }

        fun request(request: ConfigEntry) { itemInput.sendRequest(request) }

        val itemOutput = itemViewModel.createState(itemInput)

        // Each flow is collected with a null initial value, so the screen has to handle null until
        // the first emission arrives.
        setContent {
            AppTheme(surfaceLevel = SurfaceLevel.PANEL) {
                // The screen receives the three state values first, then the callbacks in this
                // fixed order: refresh, finish, reload, search text, navigation and request.
                CommunityListScreen(
                    topbarOutput.getStateFlow().collectAsState(null),
                    contentOutput.items.collectAsState(null),
                    itemOutput.items().collectAsState(null),
                    ::refresh,
                    ::finish,
                    ::reload,
                    ::searchText,
                    ::road,
                    ::request
                )
            }
        }
    }
}

/** The top bar state in the call form of this screen. */
private fun CommunityTopbarViewModel.TopbarStateProvider.getStateFlow() = stateFlow
