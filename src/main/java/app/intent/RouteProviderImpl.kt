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
import app.navigation2.AreaNavigator
import app.navigation2.SybebexNavigator
import app.navigation2.ChatNavigator
import app.navigation2.ChatNavigator2
import app.navigation2.ChildNavigator
import app.navigation2.CommunityNavigator
import app.navigation2.ConstraintNavigator
import app.navigation2.CriteriaNavigator
import app.navigation2.DestinationNavigator
import app.navigation2.Discount
import app.navigation2.DiscountNavigator
import app.navigation2.EnterpriseNavigator
import app.navigation2.ExpandableConfig
import app.navigation2.ExternalAppNavigator
import app.navigation2.ExternalRouterHub
import app.navigation2.FilterNavigator
import app.navigation2.KeySet
import app.navigation2.MailContactNavigator
import app.navigation2.PictureNavigator
import app.navigation2.PolicyNavigator
import app.navigation2.PostReviewNavigator
import app.navigation2.PreferencesNavigator
import app.navigation2.PaymentNavigator
import app.navigation2.ProfileNavigator
import app.navigation2.ReviewNavigator
import app.navigation2.SettingsNavigator
import app.navigation2.SettingsNavigator2
import app.navigation2.SupportNavigator
import app.navigation2.TimingNavigator
import app.navigation2.UriNavigator
import com.braredor.manager.router.activity.AppUpdateRouter
import com.braredor.manager.router.activity.FallbackRouter

/**
 * Each navigator property is resolved on every read, not cached, so a router passed to setMode
 * takes effect on the next read.
 */
class RouteProviderImpl(context: Context) : RouteData {

    // Registered routers take precedence over the defaults below.
    private val routers = ArrayList<Sybebex>()

    /**
     * List order matters: when several defaults implement the same interface, the earliest one is
     * returned. Each interface read by a `.first()` getter below needs at least one default here,
     * otherwise that getter throws NoSuchElementException once no registered router matches.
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
     * first default of this type. For example, if routers holds [A, B] and both implement KeySet,
     * A is returned; with none registered, the first matching default is used.
     */
    override val nodeSet: KeySet
        get() = routers.filterIsInstance<KeySet>().firstOrNull()
            ?: defaultRouters.filterIsInstance<KeySet>().first()

    override val route: PostReviewNavigator
        get() = routers.filterIsInstance<PostReviewNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<PostReviewNavigator>().first()

    override val status: SettingsNavigator
        get() = routers.filterIsInstance<SettingsNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<SettingsNavigator>().first()

    override val bounds: PaymentNavigator
        get() = routers.filterIsInstance<PaymentNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<PaymentNavigator>().first()

    override val legs: ExternalAppNavigator
        get() = routers.filterIsInstance<ExternalAppNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<ExternalAppNavigator>().first()

    override val region: ReviewNavigator
        get() = routers.filterIsInstance<ReviewNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<ReviewNavigator>().first()

    override val coordinates: Discount
        get() = routers.filterIsInstance<Discount>().firstOrNull()
            ?: defaultRouters.filterIsInstance<Discount>().first()

    override val segments: SupportNavigator
        get() = routers.filterIsInstance<SupportNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<SupportNavigator>().first()

    override val edges: CommunityNavigator
        get() = routers.filterIsInstance<CommunityNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<CommunityNavigator>().first()

    override val waypoints: PictureNavigator
        get() = routers.filterIsInstance<PictureNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<PictureNavigator>().first()

    override val timings: TimingNavigator
        get() = routers.filterIsInstance<TimingNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<TimingNavigator>().first()

    override val preferences: PreferencesNavigator
        get() = routers.filterIsInstance<PreferencesNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<PreferencesNavigator>().first()

    override val options: MailContactNavigator
        get() = routers.filterIsInstance<MailContactNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<MailContactNavigator>().first()

    override val limits: SettingsNavigator2
        get() = routers.filterIsInstance<SettingsNavigator2>().firstOrNull()
            ?: defaultRouters.filterIsInstance<SettingsNavigator2>().first()

    /**
     * A new hub is built on each read from legs and plan, so it follows any registered
     * ExternalAppNavigator or ChatNavigator. Two reads never return the same instance.
     */
    override val costs: ExternalRouterHub
        get() = ExternalRouterHub(
            router2 = legs,
            chatRouter = plan,
        )

    override val constraints: ConstraintNavigator
        get() = routers.filterIsInstance<ConstraintNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<ConstraintNavigator>().first()

    override val metadata: ChatNavigator2
        get() = routers.filterIsInstance<ChatNavigator2>().firstOrNull()
            ?: defaultRouters.filterIsInstance<ChatNavigator2>().first()

    override val summary: DestinationNavigator
        get() = routers.filterIsInstance<DestinationNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<DestinationNavigator>().first()

    override val plan: ChatNavigator
        get() = routers.filterIsInstance<ChatNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<ChatNavigator>().first()

    override val criteria: CriteriaNavigator
        get() = routers.filterIsInstance<CriteriaNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<CriteriaNavigator>().first()

    override val result: ChildNavigator
        get() = routers.filterIsInstance<ChildNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<ChildNavigator>().first()

    override val alternatives: UriNavigator
        get() = routers.filterIsInstance<UriNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<UriNavigator>().first()

    override val restrictions: DiscountNavigator
        get() = routers.filterIsInstance<DiscountNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<DiscountNavigator>().first()

    override val areas: AreaNavigator
        get() = routers.filterIsInstance<AreaNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<AreaNavigator>().first()

    override val requests: AppUpdateNavigator
        get() = routers.filterIsInstance<AppUpdateNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<AppUpdateNavigator>().first()

    override val steps: ExpandableConfig
        get() = routers.filterIsInstance<ExpandableConfig>().firstOrNull()
            ?: defaultRouters.filterIsInstance<ExpandableConfig>().first()

    override val tolerance: SybebexNavigator
        get() = routers.filterIsInstance<SybebexNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<SybebexNavigator>().first()

    /**
     * Registration only ever adds; nothing here removes a router. Among registered routers, the
     * one added earliest wins for any interface it shares with a later one.
     */
    override fun setMode(router: Sybebex) {
        // Duplicates are judged by exact runtime class, not by instanceof or equals. A second
        // instance of an already registered class is ignored and the first instance stays in
        // effect. A subclass of a registered class counts as new and is still added, but it stays
        // behind the earlier entry for every interface both implement.
        if(this.routers.none { it.javaClass == router.javaClass }) {
            this.routers.add(router)
        }
    }

    override val policy: PolicyNavigator
        get() = routers.filterIsInstance<PolicyNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<PolicyNavigator>().first()

    override val settings: EnterpriseNavigator
        get() = routers.filterIsInstance<EnterpriseNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<EnterpriseNavigator>().first()

    override val filter: FilterNavigator
        get() = routers.filterIsInstance<FilterNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<FilterNavigator>().first()

    override val profile: ProfileNavigator
        get() = routers.filterIsInstance<ProfileNavigator>().firstOrNull()
            ?: defaultRouters.filterIsInstance<ProfileNavigator>().first()

}
