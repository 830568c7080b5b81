/*
 * Wires app navigation around one RouteData. createRouteProvider builds it from a Context,
 * createRoadSolver combines it with login, platform info and the rater into an ActionDispatcher,
 * and createRoadGuidance wraps that solver in a RouteNavigator. createFeatureSource pairs the
 * provider with remote flags to resolve deeplinks. These steps must run in that order, since each
 * takes an earlier result. Every other method takes the provider and returns one of its getters,
 * typed as a single navigator. Several of those types are import aliases, so a name in a signature
 * may stand for a differently named class.
 */
package app.di12

import android.content.Context
import app.intent.RouteData
import app.intent.RouteNavigator
import app.intent.RouteProviderImpl
import app.intent.RoadSolver
import app.navigation2.ChatNavigator
import app.navigation2.ChatNavigator2
import app.navigation2.ChildNavigator
import app.navigation2.CommunityNavigator
import app.navigation2.LifecycleNavigator as ContactNavigator
import app.navigation2.DestinationNavigator
import app.navigation2.DetailsNavigator
import app.navigation2.DiscountNavigator
import app.navigation2.EnterpriseNavigator
import app.navigation2.ExternalRouterHub
import app.navigation2.EmptyNavigator as FeedbackNavigator
import app.navigation2.FilterNavigator
import app.navigation2.RoadNavigator as LocationNavigator
import app.navigation2.MailContactNavigator
import app.navigation2.AppUpdateNavigator
import app.navigation2.SybebexNavigator
import app.navigation2.PaymentNavigator
import app.navigation2.PictureNavigator
import app.navigation2.PlaceListNavigator
import app.navigation2.ExternalUrlRouter as PolicyNavigator
import app.navigation2.PostReviewNavigator
import app.navigation2.PermissionNavigator as PreferenceNavigator
import app.navigation2.ExternalAppRouter as ProductNavigator
import app.navigation2.ProfileNavigator
import app.navigation2.Coordinates as ReportNavigator
import app.navigation2.ReviewNavigator
import app.navigation2.StuckNavigator
import app.navigation2.SettingsNavigator
import app.navigation2.SettingsNavigator2
import app.navigation2.SupportNavigator
import app.navigation2.Areas as TrustNavigator
import app.navigation2.UriNavigator
import com.braredor.manager.LoginLauncher
import com.braredor.manager.ActionDispatcher
import com.braredor.manager.rater.RaterRenderer
import com.braredor.kmm.client.remote.RemoteFlags
import deeplink.DeeplinkNavigator
import deeplink.DeeplinkResolver
import platform.PlatformInfo

/**
 * The class is open but its methods are final, so a subclass can add providers but cannot replace
 * these ones.
 */
open class RouteModule {

    /**
     * A new RouteProviderImpl is made on each call; the provide methods below only read from
     * whichever instance they are given.
     */
    fun createRouteProvider(context: Context): RouteData = RouteProviderImpl(context)

    /**
     * The solver gets the route provider together with login, platform info and the rater.
     * Arguments are positional, so their order must match ActionDispatcher's constructor.
     */
    fun createRoadSolver(routeProvider: RouteData, ssoHandler: LoginLauncher, platformInfo: PlatformInfo, rateManager: RaterRenderer): RoadSolver {
        return ActionDispatcher(routeProvider, ssoHandler, platformInfo, rateManager)
    }

    /**
     * Accepts any RoadSolver, so a solver other than the ActionDispatcher from createRoadSolver
     * can be passed here.
     */
    fun createRoadGuidance(roadSolver: RoadSolver): RouteNavigator {
        return RouteNavigator(roadSolver)
    }

    fun createFeatureSource(provider: RouteData, featureConfig: RemoteFlags): DeeplinkNavigator {
        return DeeplinkResolver(provider, featureConfig)
    }

    /**
     * Each forward below pairs a navigator with a RouteData getter whose name does not match it,
     * e.g. PlaceListNavigator comes from getCriteria and DetailsNavigator from getNodeSet, so use
     * this list as the map between them.
     */
    fun providePlaceListNavigator(provider: RouteData): PlaceListNavigator {
        return provider.getCriteria()
    }

    fun provideDetailsNavigator(provider: RouteData): DetailsNavigator {
        return provider.getNodeSet()
    }

    /**
     * FeedbackNavigator is app.navigation2.EmptyNavigator under an import alias.
     */
    fun provideFeedbackNavigator(provider: RouteData): FeedbackNavigator {
        return provider.getConstraints()
    }

    /**
     * ContactNavigator is the aliased LifecycleNavigator.
     */
    fun provideContactNavigator(provider: RouteData): ContactNavigator {
        return provider.getTimings()
    }

    fun provideUriNavigator(provider: RouteData): UriNavigator {
        return provider.getAlternatives()
    }

    fun provideChatNavigator2(provider: RouteData): ChatNavigator2 {
        return provider.getMetadata()
    }

    fun provideChildNavigator(provider: RouteData): ChildNavigator {
        return provider.getResult()
    }

    fun provideCommunityNavigator(provider: RouteData): CommunityNavigator {
        return provider.getEdges()
    }

    fun provideDiscountNavigator(provider: RouteData): DiscountNavigator {
        return provider.getRestrictions()
    }

    fun provideExternalRouterHub(provider: RouteData): ExternalRouterHub {
        return provider.getCosts()
    }

    fun provideEnterpriseNavigator(provider: RouteData): EnterpriseNavigator {
        return provider.getSettings()
    }

    /**
     * ProductNavigator is the aliased ExternalAppRouter.
     */
    fun provideProductNavigator(provider: RouteData): ProductNavigator {
        return provider.getLegs()
    }

    fun provideMailContactNavigator(provider: RouteData): MailContactNavigator {
        return provider.getOptions()
    }

    fun provideAppUpdateNavigator(provider: RouteData): AppUpdateNavigator {
        return provider.getRequests()
    }

    /**
     * PreferenceNavigator is the aliased PermissionNavigator.
     */
    fun providePreferenceNavigator(provider: RouteData): PreferenceNavigator {
        return provider.getPreferences()
    }

    /**
     * PolicyNavigator is the aliased ExternalUrlRouter.
     */
    fun providePolicyNavigator(provider: RouteData): PolicyNavigator {
        return provider.getPolicy()
    }

    fun provideFilterService(provider: RouteData): FilterNavigator {
        return provider.getFilter()
    }

    fun provideProfileService(provider: RouteData): ProfileNavigator {
        return provider.getProfile()
    }

    fun providePictureNavigator(provider: RouteData): PictureNavigator {
        return provider.getWaypoints()
    }

    fun provideSettingsNavigator(provider: RouteData): SettingsNavigator {
        return provider.getStatus()
    }

    fun provideSybebexNavigator(provider: RouteData): SybebexNavigator {
        return provider.getTolerance()
    }

    fun provideReviewNavigator(provider: RouteData): ReviewNavigator {
        return provider.getRegion()
    }

    fun provideDestinationNavigator(provider: RouteData): DestinationNavigator {
        return provider.getSummary()
    }

    fun providePaymentNavigator(provider: RouteData): PaymentNavigator {
        return provider.getBounds()
    }

    fun providePostReviewNavigator(provider: RouteData): PostReviewNavigator {
        return provider.getRoute()
    }

    fun provideSettingsNavigator2(provider: RouteData): SettingsNavigator2 {
        return provider.getLimits()
    }

    /**
     * TrustNavigator is the aliased Areas type.
     */
    fun provideTrustNavigator(provider: RouteData): TrustNavigator {
        return provider.getAreas()
    }

    /**
     * ReportNavigator is the aliased Coordinates type.
     */
    fun provideReportNavigator(provider: RouteData): ReportNavigator {
        return provider.getCoordinates()
    }

    fun provideChatNavigator(provider: RouteData): ChatNavigator {
        return provider.getPlan()
    }

    fun provideSupportNavigator(provider: RouteData): SupportNavigator {
        return provider.getSegments()
    }

    /**
     * LocationNavigator is the aliased RoadNavigator.
     */
    fun provideLocationNavigator(provider: RouteData): LocationNavigator {
        return provider.getSteps()
    }

    /**
     * None of these forwards adds logic, so whether a navigator is shared or created per call is
     * decided by RouteData.
     */
    fun provideStuckNavigator(provider: RouteData): StuckNavigator = provider.getStuck()

}
