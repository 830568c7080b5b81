/*
 * Sets up the application process for the app. On creation it initializes the context helpers,
 * builds the receiver registry from the inherited app component, creates notification channels
 * outside tests and registers every router with the preference store. A Koin module binds phone
 * parsing, the divider, scan and community factories, text lookup and two view models to their
 * implementations. Memory-trim callbacks also go to the image loader. The registry field may only
 * be read after onCreate has run.
 */
package com.braredor

import androidx.appcompat.app.AppCompatDelegate
import com.braredor.kmm.client.phone.PhoneClient
import com.braredor.manager.router.activity.ActivityRouterImpl
import com.braredor.manager.router.activity.SybebexActionRouter
import com.braredor.manager.router.activity.SybebexRouter
import com.braredor.manager.router.activity.SybebexRouter2
import com.braredor.manager.router.activity.CameraRouter
import com.braredor.manager.router.activity.ChatRouter
import com.braredor.manager.router.activity.ChildRouter
import com.braredor.manager.router.activity.CommunityRouter
import com.braredor.manager.router.activity.DestinationRouter
import com.braredor.manager.router.activity.DiscountRouter
import com.braredor.manager.router.activity.EnterpriseRouter
import com.braredor.manager.router.activity.FilterRouter
import com.braredor.manager.router.activity.HireRouter
import com.braredor.manager.router.activity.ListRouter
import com.braredor.manager.router.activity.PaymentRouter
import com.braredor.manager.router.activity.PermissionRouter
import com.braredor.manager.router.activity.PictureRouter
import com.braredor.manager.router.activity.ProfileRouter
import com.braredor.manager.router.activity.ReportRouter
import com.braredor.manager.router.activity.ReviewRouter
import com.braredor.manager.router.activity.SettingsRouter
import com.braredor.manager.router.activity.StuckRouter
import com.braredor.manager.router.activity.SubscriptionRouter
import com.braredor.manager.router.activity.TrustNavigatorImpl
import com.braredor.manager.router.activity.YoopalaRouter
import com.braredor.service.SybebexTimeFormatter
import com.braredor.service.NotificationService.Companion.createNotificationChannels
import com.braredor.service.ServiceLabelProvider
import com.braredor.ui.community.scan.scan.ScanViewModel
import com.braredor.ui.phoneverify.PhoneParsingClient
import com.braredor.util.image.ImageLoader
import community.CommunityRepository
import community.CommunityRepositoryImpl
import community.SimpleService
import community.SimpleServiceImpl
import communityitem.CommunityListItemUserInfoFactory
import details.DetailsDividerFull
import details.DetailsDividerFullFactory
import divider.DividerMargin
import details.divider.DividerMarginFactory
import app.injection.AppComponent
import app.injection.ReceiverRegistry
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.KoinApplication
import org.koin.dsl.module
import app.intent.RoadSolver
import app.intent.RouteNavigator
import scan.ui.ProgressSectionFactory
import scan.ui.RoleAwareEmptyState
import scan.ui.RoleAwareUsersSectionFactory
import scan.ui.ScanEmptyState
import scan.ui.ScanHeaderFactory
import scan.ui.ScanHeaderStrings
import scan.ui.UsersSectionFactory
import scan.ui.UsersWordingFactory
import setup.ContextInitializer
import app.strings3.ContextTextSource
import app.strings3.TextSource
import com.braredor.kmm.feature.discount.list.DiscountListViewModel
import app.discount.DefaultDiscountErrorMapper

class BSApplication : BraredorApp() {

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelComponent: ReceiverRegistry

    /** The component that the activities which inject themselves through the application use. */
    fun activityInjector() = com.braredor.di.ActivityComponent(com.braredor.di.ScreenGraph.of(this))
    /**
     * Returns whatever AppComponent.get resolves for this application; each call asks again rather
     * than caching here.
     */
    fun injector() = com.braredor.di.AppComponent.get(this)

    /**
     * Always reports mock mode, with no condition on build or environment.
     */
    override fun isMockMode(): Boolean = true

    override fun onCreate() {
        super.onCreate()
        // Lets AppCompat inflate vector drawables from resources, and it is set before any screen
        // is created.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Runs before the registry is built and the routers are registered, so anything they touch
        // during setup already has the application context.
        ContextInitializer.init(this)

        // Wraps the inherited appComponent as the app module, so the registry shares that
        // component's instances.
        viewModelComponent = AppComponent.builder()
            .appModule(appComponent)
            .build()

        // When isTestEnvironment returns true, no notification channels are created and nothing
        // else in onCreate changes.
        if (!isTestEnvironment()) {
            createNotificationChannels()
        }

        // Registers 25 router instances, from ListRouter through YoopalaRouter, one fresh object
        // per call on the same preference store.
        appComponent.preferenceStore.apply {
            setMode(ListRouter())
            setMode(ActivityRouterImpl())
            setMode(SybebexRouter())
            setMode(SybebexActionRouter())
            setMode(CameraRouter())
            setMode(ChatRouter())
            setMode(ChildRouter())
            setMode(CommunityRouter())
            setMode(DiscountRouter())
            setMode(EnterpriseRouter())
            setMode(FilterRouter())
            setMode(PictureRouter())
            setMode(HireRouter())
            setMode(SybebexRouter2())
            setMode(DestinationRouter())
            setMode(PaymentRouter())
            setMode(PermissionRouter())
            setMode(ProfileRouter())
            setMode(ReportRouter())
            setMode(ReviewRouter())
            setMode(SettingsRouter())
            setMode(StuckRouter())
            setMode(SubscriptionRouter())
            setMode(TrustNavigatorImpl())
            setMode(YoopalaRouter())
        }
    }

    /**
     * Forwards every trim level, whatever its value, to the image loader after the platform
     * handling in super.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        ImageLoader.trimMemory(this)
    }

    /**
     * Adds a single module. Each single entry is built once per Koin container, and each factory
     * entry is built anew on every get. Every get() inside a block resolves only when that block
     * runs, so a missing binding fails at first request and not at startup.
     */
    override fun configureKoin(koin: KoinApplication) {
        koin.modules(
            module {
                // The phone client is shared app-wide because it is a single.
                single<PhoneClient> { PhoneParsingClient() }
                factory<DetailsDividerFullFactory> { DetailsDividerFull() }
                factory<DividerMarginFactory> { DividerMargin() }
                factory<ServiceLabelProvider> {
                    SybebexTimeFormatter(appContext = get(), dateFactory = get())
                }
                factory<ScanEmptyState> {
                    RoleAwareEmptyState(appContext = get(), userRoleManager = get())
                }
                factory<ScanHeaderFactory> {
                    ScanHeaderStrings(appContext = get(), apiConfig = get())
                }
                factory<UsersSectionFactory> {
                    ProgressSectionFactory(appContext = get(), userDataUIFactory = get())
                }
                factory<UsersWordingFactory> {
                    RoleAwareUsersSectionFactory(appContext = get(), userDataUIFactory = get(), userRoleManager = get())
                }
                factory<SimpleService> { SimpleServiceImpl() }
                factory<CommunityRepository> {
                    // The type argument names CommunityListItemUserInfoFactory explicitly, so that
                    // binding must exist when a repository is requested.
                    CommunityRepositoryImpl(userInfoFactory = get<CommunityListItemUserInfoFactory>())
                }
                factory<TextSource> {
                    ContextTextSource(appContext = get())
                }
                // The discount list (DiscountListActivity).
                viewModel { DiscountListViewModel(appContext = get(), repository = get(), errors = DefaultDiscountErrorMapper(get())) }
                // All eleven dependencies come from the graph, so the view model can only be
                // created once each of them is bound somewhere in Koin.
                viewModel {
                    ScanViewModel(
                        userBasicManager = get(),
                        userRoleManager = get(),
                        userPictureManager = get(),
                        userClient = get(),
                        friendRepository = get(),
                        pelsavexRepository = get(),
                        topbarFactory = get(),
                        contentPermissionFactory = get(),
                        contentScanLoadFactory = get(),
                        contentScanPanelFactory = get(),
                        contentEmptyFactory = get()
                    )
                }
                // RouteNavigator is created once, on first request, with the RoadSolver bound
                // below.
                single { RouteNavigator(roadSolver = get()) }
                // Reads appComponent.videoPlayer only when RoadSolver is first resolved, and that
                // property's value then serves as the RoadSolver.
                single<RoadSolver> { appComponent.videoPlayer }
            }
        )
    }
}
