package app.navigation;

/**
 * The fragment listener that a details screen is handed; its behaviour comes from
 * BaseSubscriptionNavigator.
 */
public interface ActivityResultCoordinator extends BaseFragmentListener {
}
