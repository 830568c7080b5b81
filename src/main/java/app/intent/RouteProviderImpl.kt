/*
 * Resolves navigator interfaces to concrete router objects for the rest of the app. Routers added
 * at runtime through setMode are kept in an ordered list and are always searched first. For most
 * getters, a fixed list of defaults, built once when the provider is created, is the fallback.
 * Each getter scans by type on every call, so a router registered later changes what later calls
 * return, while references obtained earlier are unaffected. getCosts combines two other lookups
 * into a new hub object.
 */
package app.intent

import android.content.Context
import app.navigation.stubs.ActivityChildStub
import app.navigation.stubs.ActivityCommunityStub
import app.navigation.stubs.ActivityCounterStub
import app.navigation.stubs.ActivityDialogStub
import app.navigation.stubs.ActivityEmptyListener
import app.navigation.stubs.ActivityLifecycleListener
import app.navigation.stubs.ActivityLifecycleStub
import app.navigation.stubs.ActivityLocationStub
import app.navigation.stubs.ActivityMediaStub
import app.navigation.stubs.ActivityNavigationListener
import app.navigation.stubs.ActivityPaymentStub
import app.navigation.stubs.ActivityPermissionStub
import app.navigation.stubs.ActivityQuietListener
import app.navigation.stubs.ActivityResultStub
import app.navigation.stubs.ActivityRoadEventStub
import app.navigation.stubs.ActivityRoadListener
import app.navigation.stubs.ActivityRoadOpenListener
import app.navigation.stubs.ActivityRoadSelectStub
import app.navigation.stubs.ActivityRoadStub
import app.navigation.stubs.ActivityStopStub
import app.navigation.stubs.ActivityStringStub
import app.navigation.stubs.ActivityTabStub
import app.navigation.stubs.ActivityToggleStub
import app.navigation.stubs.ActivityUriListener
import app.navigation.stubs.InfoSection
import app.navigation2.AppUpdateNavigator
import app.navigation2.Areas
import app.navigation2.SybebexNavigator
import app.navigation2.ChatNavigator
import app.navigation2.ChatNavigator2
import app.navigation2.ChildNavigator
import app.navigation2.CommunityNavigator
import app.navigation2.EmptyNavigator
import app.navigation2.PlaceListNavigator
import app.navigation2.DestinationNavigator
import app.navigation2.Coordinates
import app.navigation2.DiscountNavigator
import app.navigation2.EnterpriseNavigator
import app.navigation2.RoadNavigator
import app.navigation2.ExternalAppRouter
import app.navigation2.ExternalRouterHub
import app.navigation2.FilterNavigator
import app.navigation2.DetailsNavigator
import app.navigation2.MailContactNavigator
import app.navigation2.PictureNavigator
import app.navigation2.ExternalUrlRouter
import app.navigation2.PostReviewNavigator
import app.navigation2.PermissionNavigator
import app.navigation2.PaymentNavigator
import app.navigation2.ProfileNavigator
import app.navigation2.ReviewNavigator
import app.navigation2.SettingsNavigator
import app.navigation2.SettingsNavigator2
import app.navigation2.StuckNavigator
import app.navigation2.SupportNavigator
import app.navigation2.LifecycleNavigator
import app.navigation2.UriNavigator
import com.braredor.manager.router.activity.AppUpdateRouter
import com.braredor.manager.router.activity.FallbackRouter
import intent.IntentNavigator

/**
 * The Context is used only to construct AppUpdateRouter among the defaults. It is a plain
 * constructor parameter, not a stored property.
 */
class RouteProviderImpl(context: Context) : RouteData {

    // Registered routers take precedence over the defaults below.
    private val routers = ArrayList<IntentNavigator>()

    /**
     * Built eagerly, once per provider. Order matters: when several defaults implement the same
     * navigator interface, the fallback lookup returns the one listed earliest, so moving an entry
     * can switch which default answers a getter.
     */
    private val defaultRouters = listOf(
        ActivityResultStub(),
        ActivityLifecycleStub(),
        ActivityPermissionStub(),
        ActivityRoadStub(),
        ActivityMediaStub(),
        ActivityRoadEventStub(),
        ActivityChildStub(),
        ActivityCommunityStub(),
        ActivityStringStub(),
        ActivityCounterStub(),
        ExternalIntentLauncher(),
        EmailReportLauncher(),
        LinkOpener(),
        ActivityToggleStub(),
        ActivityStopStub(),
        ActivityDialogStub(),
        ActivityTabStub(),
        ActivityLocationStub(),
        ActivityPaymentStub(),
        ActivityRoadSelectStub(),
        ActivityRoadListener(),
        ActivityRoadOpenListener(),
        ActivityNavigationListener(),
        ActivityUriListener(),
        InfoSection(),
        ActivityLifecycleListener(),
        ActivityQuietListener(),
        ActivityEmptyListener(),
        FallbackRouter(),
        AppUpdateRouter(context)
    )

    /**
     * Same lookup as every getter below: the first registered router of this type, otherwise the
     * first default of this type. For example, if routers holds [A, B] and both implement DetailsNavigator,
     * A is returned; with none registered, the first matching default is used.
     */
    // StuckRouter is registered at start; there is no default stuck screen.
    override fun getStuck(): StuckNavigator = routers.filterIsInstance<StuckNavigator>().first()

    // SybebexRouter (the post screen) and SybebexActionRouter (its dialogs) are registered at start.
    override fun getGeneration(): app.navigation2.GenerationRouter =
        routers.filterIsInstance<app.navigation2.GenerationRouter>().first()

    /**
     * Like getStuck, getGeneration and getYoopala, this has no default fallback. If nothing
     * implementing ListRouter has been registered through setMode, first() throws
     * NoSuchElementException, so registration must happen before the first call.
     */
    override fun getList(): app.navigation2.ListRouter = routers.filterIsInstance<app.navigation2.ListRouter>().first()

    // YoopalaRouter (the declaration information dialogs) is registered at start.
    override fun getYoopala(): app.navigation2.YoopalaNavigator =
        routers.filterIsInstance<app.navigation2.YoopalaNavigator>().first()

    /**
     * If neither list contains a DetailsNavigator, first() on the defaults throws
     * NoSuchElementException rather than returning null. The same holds for every getter written
     * in this two-step form.
     */
    override fun getNodeSet(): DetailsNavigator =
        routers.filterIsInstance<DetailsNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<DetailsNavigator>().first()

    override fun getRoute(): PostReviewNavigator =
        routers.filterIsInstance<PostReviewNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<PostReviewNavigator>().first()

    override fun getStatus(): SettingsNavigator =
        routers.filterIsInstance<SettingsNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<SettingsNavigator>().first()

    override fun getBounds(): PaymentNavigator =
        routers.filterIsInstance<PaymentNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<PaymentNavigator>().first()

    /**
     * Also feeds getCosts, so registering an ExternalAppRouter changes the externalAppRouter of
     * every hub built afterwards.
     */
    override fun getLegs(): ExternalAppRouter =
        routers.filterIsInstance<ExternalAppRouter>().firstOrNull()
            ?: defaultRouters.filterIsInstance<ExternalAppRouter>().first()

    override fun getRegion(): ReviewNavigator =
        routers.filterIsInstance<ReviewNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<ReviewNavigator>().first()

    /**
     * filterIsInstance allocates a new list on each call, and a miss in routers means a second
     * scan over all defaults.
     */
    override fun getCoordinates(): Coordinates =
        routers.filterIsInstance<Coordinates>().firstOrNull()
            ?: defaultRouters.filterIsInstance<Coordinates>().first()

    override fun getSegments(): SupportNavigator =
        routers.filterIsInstance<SupportNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<SupportNavigator>().first()

    override fun getEdges(): CommunityNavigator =
        routers.filterIsInstance<CommunityNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<CommunityNavigator>().first()

    override fun getWaypoints(): PictureNavigator =
        routers.filterIsInstance<PictureNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<PictureNavigator>().first()

    override fun getTimings(): LifecycleNavigator =
        routers.filterIsInstance<LifecycleNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<LifecycleNavigator>().first()

    override fun getPreferences(): PermissionNavigator =
        routers.filterIsInstance<PermissionNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<PermissionNavigator>().first()

    override fun getOptions(): MailContactNavigator =
        routers.filterIsInstance<MailContactNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<MailContactNavigator>().first()

    /**
     * Looked up independently of SettingsNavigator in getStatus, so a single object implementing
     * both interfaces can answer both getters.
     */
    override fun getLimits(): SettingsNavigator2 =
        routers.filterIsInstance<SettingsNavigator2>().firstOrNull()
            ?: defaultRouters.filterIsInstance<SettingsNavigator2>().first()

    /**
     * A new hub is built on each read from legs and plan, so it follows any registered
     * ExternalAppRouter or ChatNavigator. Two reads never return the same instance.
     */
    override fun getCosts(): ExternalRouterHub =
        ExternalRouterHub(
            externalAppRouter = getLegs(),
            subscriptionRouter = getPlan(),
        )

    override fun getConstraints(): EmptyNavigator =
        routers.filterIsInstance<EmptyNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<EmptyNavigator>().first()

    override fun getMetadata(): ChatNavigator2 =
        routers.filterIsInstance<ChatNavigator2>().firstOrNull()
            ?: defaultRouters.filterIsInstance<ChatNavigator2>().first()

    override fun getSummary(): DestinationNavigator =
        routers.filterIsInstance<DestinationNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<DestinationNavigator>().first()

    /**
     * Also feeds getCosts as the hub's subscriptionRouter.
     */
    override fun getPlan(): ChatNavigator =
        routers.filterIsInstance<ChatNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<ChatNavigator>().first()

    override fun getCriteria(): PlaceListNavigator =
        routers.filterIsInstance<PlaceListNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<PlaceListNavigator>().first()

    override fun getResult(): ChildNavigator =
        routers.filterIsInstance<ChildNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<ChildNavigator>().first()

    override fun getAlternatives(): UriNavigator =
        routers.filterIsInstance<UriNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<UriNavigator>().first()

    override fun getRestrictions(): DiscountNavigator =
        routers.filterIsInstance<DiscountNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<DiscountNavigator>().first()

    override fun getAreas(): Areas =
        routers.filterIsInstance<Areas>().firstOrNull()
            ?: defaultRouters.filterIsInstance<Areas>().first()

    override fun getRequests(): AppUpdateNavigator =
        routers.filterIsInstance<AppUpdateNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<AppUpdateNavigator>().first()

    override fun getSteps(): RoadNavigator =
        routers.filterIsInstance<RoadNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<RoadNavigator>().first()

    /**
     * Registered routers are checked in insertion order, so the first SybebexNavigator passed to
     * setMode stays in effect even if another implementation is added later.
     */
    override fun getTolerance(): SybebexNavigator =
        routers.filterIsInstance<SybebexNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<SybebexNavigator>().first()

    /**
     * Deduplicates by exact runtime class, not by interface. A second instance of the same class
     * is ignored, but a different class implementing the same navigator is appended. For example,
     * after setMode(a) with a of class X, calling setMode(x2) with x2 also of class X leaves
     * routers as [a]. Calling setMode(y) with y of class Y then gives [a, y], and any getter
     * matched by both still returns a.
     */
    override fun setMode(router: IntentNavigator) {
        // Comparing javaClass means a subclass of an already registered router counts as new and
        // is added.
        if(this.routers.none { it.javaClass == router.javaClass }) {
            // Appended at the end, so it has the lowest priority among registered routers but
            // still outranks every default.
            this.routers.add(router)
        }
    }

    override fun getPolicy(): ExternalUrlRouter =
        routers.filterIsInstance<ExternalUrlRouter>().firstOrNull()
            ?: defaultRouters.filterIsInstance<ExternalUrlRouter>().first()

    override fun getSettings(): EnterpriseNavigator =
        routers.filterIsInstance<EnterpriseNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<EnterpriseNavigator>().first()

    override fun getFilter(): FilterNavigator =
        routers.filterIsInstance<FilterNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<FilterNavigator>().first()

    /**
     * Nothing in this class removes entries from routers, so once a ProfileNavigator is
     * registered, the default is no longer reachable through this getter.
     */
    override fun getProfile(): ProfileNavigator =
        routers.filterIsInstance<ProfileNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<ProfileNavigator>().first()

}
