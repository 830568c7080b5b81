package intent;

/**
 * Marker of the navigators written in Java; like the Kotlin ones they are IntentNavigators, so
 * their routers can be registered with RouteData.setMode.
 */
public interface ActivityNavigator extends IntentNavigator {
}
