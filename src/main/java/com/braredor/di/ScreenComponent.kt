package com.braredor.di

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.navigation.AddressNavigator
import app.navigation.AddressNavigator2
import app.navigation.CommunityDetailsNavigator
import app.navigation.RoadSolverNavigator
import com.braredor.BSApplication
import com.braredor.feature.community.action.CommunityActionsDialog
import com.braredor.feature.community.list.CommunityListActivity
import com.braredor.ui.address.list.AddressListActivity
import com.braredor.ui.ban.BanActivity
import com.braredor.ui.community.list.CommunityHomeFragment
import com.braredor.ui.community.list.CommunityListFragment
import com.braredor.ui.community.scan.CommunityScanActivityOld
import com.braredor.ui.community.scan.CommunityScanFragment
import com.braredor.ui.community.search.CommunitySearchActivity
import com.braredor.ui.dialog.CurrencyDialog
import com.braredor.ui.dialog.DiscountsDialog
import com.braredor.ui.filter.FilterFragment
import com.braredor.ui.gallery.PictureFragment
import com.braredor.ui.gallery.PictureListActivity
import com.braredor.ui.payment.PaymentFragment
import com.braredor.ui.payment.holidaypuntual.PaymentHolidayPunctualActivity
import com.braredor.ui.place.list.PlaceListActivity
import com.braredor.ui.profile.ProfileBasicFragment
import com.braredor.ui.report.ReportDialog
import com.braredor.ui.review.ReviewFragment
import com.braredor.ui.subscription.SubscriptionActivity
import com.braredor.ui.subscription.SubscriptionConfirmationRetryDialog
import com.braredor.ui.subscription.info.SubscriptionInfoActivity
import com.braredor.ui.subscription.plans.SubscriptionPlansPaymentFragment
import com.braredor.ui.subscription.plans.SubscriptionPlansSummaryFragment
import com.braredor.ui.subscription.post.SubscriptionPlansFragment
import com.braredor.ui.subscription.post.SubscriptionSettleFragment
import com.braredor.ui.sybebex.actions.SybebexActionsDialog
import com.braredor.ui.trust.upload.document.front.TrustUploadDocumentFrontDialog
import com.braredor.ui.undersixteen.UnderSixteenActivity
import com.braredor.ui.upkeep.UpkeepActivity
import mail.ExternalMailFactory
import navigation.DetailsNavigationController
import app.di20.AppComponent as ApplicationComponent
import com.braredor.ui.review.ReviewAppFragment as LegacyReviewAppFragment
import com.braredor.ui.review.ReviewUserFragment as LegacyReviewUserFragment
import com.braredor.ui.review.rate.ReviewAppFragment
import com.braredor.ui.review.rate.ReviewUserFragment

/**
 * AppComponent over the application's graph: the view model factory is the one BSApplication's
 * component shares (app.injection.AppComponent), configs, trackers and routers come from
 * appComponent, and each coordinator is the navigator class that implements its type. Fields whose
 * type has no binding in the graph are left to the screen.
 */
internal class ScreenComponent private constructor(
    private val app: ApplicationComponent,
    private val application: BSApplication,
) : AppComponent {

    private val viewModelFactory: ViewModelProvider.Factory
        get() = application.viewModelComponent.viewModelFactory

    override fun inject(activity: BanActivity) = Unit

    override fun inject(activity: UpkeepActivity) {
        activity.updater = app.remoteSyncClient
    }

    override fun inject(activity: UnderSixteenActivity) = Unit

    override fun inject(activity: SubscriptionActivity) {
        activity.mViewModelFactory = viewModelFactory
        activity.mRemoteConfig = app.remoteSyncClient
    }

    override fun inject(activity: SubscriptionInfoActivity) {
        activity.mViewModelFactory = viewModelFactory
    }

    override fun inject(activity: PaymentHolidayPunctualActivity) {
        activity.mViewModelFactory = viewModelFactory
    }

    override fun inject(activity: PlaceListActivity) {
        activity.mViewModelFactory = viewModelFactory
    }

    override fun inject(activity: AddressListActivity) {
        activity.mViewModelFactory = viewModelFactory
        activity.addressListCoordinator = AddressNavigator(app.errorMapper)
    }

    override fun inject(activity: CommunityListActivity) {
        activity.coordinator = CommunityDetailsNavigator(app.startupTracker, app.eventBus, app.videoPlayer)
    }

    override fun inject(activity: CommunitySearchActivity) {
        activity.coordinator = DetailsNavigationController(app.eventBus)
        activity.mViewModelFactory = viewModelFactory
    }

    override fun inject(activity: CommunityScanActivityOld) {
        activity.mViewModelFactory = viewModelFactory
    }

    override fun inject(fragment: SubscriptionPlansFragment) {
        fragment.mViewModelFactory = viewModelFactory
    }

    override fun inject(fragment: SubscriptionSettleFragment) {
        fragment.mViewModelFactory = viewModelFactory
    }

    override fun inject(fragment: SubscriptionPlansSummaryFragment) {
        fragment.mViewModelFactory = viewModelFactory
    }

    override fun inject(fragment: SubscriptionPlansPaymentFragment) {
        fragment.viewModelFactory = viewModelFactory
    }

    override fun inject(fragment: PaymentFragment) {
        fragment.mViewModelFactory = viewModelFactory
        fragment.mRemoteConfig = app.remoteSyncClient
    }

    override fun inject(fragment: ReviewFragment) {
        fragment.mViewModelFactory = viewModelFactory
        fragment.mRemoteConfig = app.remoteSyncClient
        fragment.analytics = app.analyticsManager
    }

    override fun inject(fragment: LegacyReviewUserFragment) {
        fragment.mViewModelFactory = viewModelFactory
    }

    override fun inject(fragment: LegacyReviewAppFragment) {
        fragment.mViewModelFactory = viewModelFactory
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

    override fun inject(fragment: ProfileBasicFragment) {
        fragment.mViewModelFactory = viewModelFactory
        fragment.config = app.remoteSyncClient
    }

    override fun inject(fragment: FilterFragment) {
        fragment.mViewModelFactory = viewModelFactory
        fragment.coordinator = AddressNavigator2(app.errorMapper, app.authInterceptor, app.videoPlayer)
    }

    override fun inject(fragment: CommunityHomeFragment) {
        fragment.mViewModelFactory = viewModelFactory
    }

    override fun inject(fragment: CommunityListFragment) {
        fragment.mViewModelFactory = viewModelFactory
        fragment.mRemoteConfig = app.remoteSyncClient
    }

    override fun inject(fragment: CommunityScanFragment) {
        fragment.mViewModelFactory = viewModelFactory
        fragment.config = app.remoteAuthClient
    }

    override fun inject(dialog: SybebexActionsDialog) {
        dialog.mViewModelFactory = viewModelFactory
    }

    override fun inject(dialog: SubscriptionConfirmationRetryDialog) {
        dialog.mViewModelFactory = viewModelFactory
    }

    override fun inject(dialog: ReportDialog) {
        dialog.mViewModelFactory = viewModelFactory
    }

    override fun inject(dialog: DiscountsDialog) {
        dialog.mViewModelFactory = viewModelFactory
    }

    override fun inject(dialog: CurrencyDialog) {
        dialog.mViewModelFactory = viewModelFactory
    }

    override fun inject(dialog: CommunityActionsDialog) {
        dialog.coordinator = RoadSolverNavigator(app.videoPlayer)
    }

    override fun inject(dialog: TrustUploadDocumentFrontDialog) = Unit

    override fun injectPictureListActivity(activity: PictureListActivity) {
        activity.mViewModelFactory = viewModelFactory
    }

    override fun injectPictureFragment(fragment: PictureFragment) = Unit

    companion object {
        /** Throws ClassCastException unless the application is BSApplication (the manifest's). */
        fun create(context: Context): AppComponent {
            val application = context.applicationContext as BSApplication
            return ScreenComponent(application.appComponent, application)
        }
    }
}
