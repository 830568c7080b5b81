/*
 * Collects the app's navigators and routers behind one interface, with one getter per navigator
 * type plus setMode for registering an IntentNavigator. Getter names do not follow the returned
 * types: for example, getBounds yields a PaymentNavigator and getRoute a PostReviewNavigator. A
 * caller therefore finds a navigator by its return type rather than by the getter's name.
 */
package app.intent;

import app.navigation2.AppUpdateNavigator;
import app.navigation2.SybebexNavigator;
import app.navigation2.ChatNavigator;
import app.navigation2.ChatNavigator2;
import app.navigation2.ChildNavigator;
import app.navigation2.EmptyNavigator;
import app.navigation2.Areas;
import app.navigation2.CommunityNavigator;
import app.navigation2.Coordinates;
import app.navigation2.DestinationNavigator;
import app.navigation2.DetailsNavigator;
import app.navigation2.DiscountNavigator;
import app.navigation2.EnterpriseNavigator;
import app.navigation2.ExternalRouterHub;
import app.navigation2.FilterNavigator;
import app.navigation2.ExternalAppRouter;
import app.navigation2.ExternalUrlRouter;
import app.navigation2.LifecycleNavigator;
import app.navigation2.MailContactNavigator;
import app.navigation2.PaymentNavigator;
import app.navigation2.PictureNavigator;
import app.navigation2.PlaceListNavigator;
import app.navigation2.PermissionNavigator;
import app.navigation2.PostReviewNavigator;
import app.navigation2.ProfileNavigator;
import app.navigation2.ReviewNavigator;
import app.navigation2.SettingsNavigator;
import app.navigation2.SettingsNavigator2;
import app.navigation2.RoadNavigator;
import app.navigation2.SupportNavigator;
import app.navigation2.UriNavigator;

public interface RouteData {
    PaymentNavigator getBounds();

    PostReviewNavigator getRoute();

    /**
     * The second chat navigator type; the first, ChatNavigator, comes from getPlan.
     */
    ChatNavigator2 getMetadata();

    PermissionNavigator getPreferences();

    /**
     * Registers a router: any navigator implementation.
     */
    void setMode(intent.IntentNavigator sybebex);

    EnterpriseNavigator getSettings();

    FilterNavigator getFilter();

    RoadNavigator getSteps();

    ExternalAppRouter getLegs();

    ReviewNavigator getRegion();

    AppUpdateNavigator getRequests();

    MailContactNavigator getOptions();

    SybebexNavigator getTolerance();

    ChatNavigator getPlan();

    PlaceListNavigator getCriteria();

    ChildNavigator getResult();

    PictureNavigator getWaypoints();

    CommunityNavigator getEdges();

    /**
     * SettingsNavigator here, SettingsNavigator2 from getLimits and EnterpriseNavigator from
     * getSettings are three separate types.
     */
    SettingsNavigator getStatus();

    ExternalUrlRouter getPolicy();

    UriNavigator getAlternatives();

    LifecycleNavigator getTimings();

    SettingsNavigator2 getLimits();

    ProfileNavigator getProfile();

    /**
     * DetailsNavigator is the same type the activity component's analytics provider returns from
     * the AppComponent's event bus.
     */
    DetailsNavigator getNodeSet();

    DestinationNavigator getSummary();

    ExternalRouterHub getCosts();

    DiscountNavigator getRestrictions();

    Coordinates getCoordinates();

    EmptyNavigator getConstraints();

    SupportNavigator getSegments();

    Areas getAreas();

    /**
     * The stuck screens (under sixteen, update, ban, upkeep) that the activity tracker opens.
     */
    app.navigation2.StuckNavigator getStuck();

    /**
     * These last getters write their types fully qualified, though they sit in the same package as
     * the imported ones.
     */
    app.navigation2.GenerationRouter getGeneration();

    app.navigation2.ListRouter getList();

    app.navigation2.YoopalaNavigator getYoopala();
}
