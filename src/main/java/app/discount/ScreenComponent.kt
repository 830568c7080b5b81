package app.discount

import app.navigation.AddressNavigator
import app.navigation.AddressNavigator2
import app.navigation.CommunityDetailsNavigator
import app.navigation.MainFlowNavigator
import app.navigation.ProfileNavigator
import app.navigation.RoadSolverNavigator
import com.braredor.di.ScreenGraph
import com.braredor.feature.community.action.CommunityActionsDialog
import com.braredor.feature.community.list.CommunityListActivity
import com.braredor.ui.address.list.AddressListActivity
import com.braredor.ui.community.list.CommunityHomeFragment
import com.braredor.ui.community.scan.CommunityScanFragment
import com.braredor.ui.filter.FilterFragment
import com.braredor.ui.profile.EditProfileActivity
import com.braredor.ui.profile.ProfileBasicFragment
import com.braredor.ui.review.rate.PostReviewOldActivity
import com.braredor.ui.review.rate.ReviewAppFragment
import com.braredor.ui.review.rate.ReviewFragment
import com.braredor.ui.review.rate.ReviewUserFragment
import coordinator.CommunityHomeCoordinator
import mail.ExternalMailFactory

/**
 * AppComponent over the application's graph: the shared view model factory, remote config and urls,
 * and each coordinator as the navigator class that implements its type over appComponent's routers.
 * Fields whose type has no binding in the graph are left to the screen.
 */
internal class ScreenComponent(private val graph: ScreenGraph) : AppComponent {

    private val app get() = graph.app
    private val viewModelFactory get() = graph.viewModelFactory

    override fun inject(activity: CommunityListActivity) {
        activity.coordinator = CommunityDetailsNavigator(app.startupTracker, app.eventBus, app.videoPlayer)
    }

    override fun inject(activity: AddressListActivity) {
        activity.mViewModelFactory = viewModelFactory
        activity.addressListCoordinator = AddressNavigator(app.errorMapper)
    }

    override fun inject(fragment: CommunityHomeFragment) {
        fragment.mViewModelFactory = viewModelFactory
        fragment.coordinator = CommunityHomeCoordinator(
            CommunityDetailsNavigator(app.startupTracker, app.eventBus, app.videoPlayer), app.startupTracker
        )
    }

    override fun inject(fragment: CommunityScanFragment) {
        fragment.mViewModelFactory = viewModelFactory
        fragment.config = app.remoteAuthClient
    }

    override fun inject(fragment: FilterFragment) {
        fragment.mViewModelFactory = viewModelFactory
        fragment.coordinator = AddressNavigator2(app.errorMapper, app.authInterceptor, app.videoPlayer)
    }

    override fun inject(fragment: ProfileBasicFragment) {
        fragment.mViewModelFactory = viewModelFactory
        fragment.config = app.remoteSyncClient
        fragment.analytics = app.analyticsManager
        fragment.coordinator = MainFlowNavigator(
            app.errorMapper, app.retryPolicy, app.environment, app.socketClient, app.remoteSocket, app.videoPlayer
        )
    }

    override fun inject(fragment: ReviewUserFragment) {
        fragment.config = app.remoteAuthClient
        fragment.mViewModelFactory = viewModelFactory
    }

    override fun inject(fragment: ReviewAppFragment) {
        fragment.mViewModelFactory = viewModelFactory
        fragment.coordinator = ExternalMailFactory().create(
            app.resourceCache, app.httpEngine, app.userProfileStore, app.userSessionManager
        )
    }

    override fun inject(fragment: ReviewFragment) {
        fragment.mViewModelFactory = viewModelFactory
        fragment.mRemoteConfig = app.remoteSyncClient
        fragment.analytics = app.analyticsManager
    }

    override fun inject(activity: PostReviewOldActivity) {
        activity.mViewModelFactory = viewModelFactory
        activity.mRemoteConfig = app.remoteSyncClient
    }

    override fun inject(dialog: CommunityActionsDialog) {
        dialog.coordinator = RoadSolverNavigator(app.videoPlayer)
    }

    override fun inject(activity: EditProfileActivity) {
        activity.mViewModelFactory = viewModelFactory
        activity.mSocialNetwork = app.managerRegistry
        activity.requestConfig = app.remoteAuthClient
        activity.coordinator = ProfileNavigator(app.errorMapper, app.retryPolicy, app.syncQueue, app.environment)
    }
}
