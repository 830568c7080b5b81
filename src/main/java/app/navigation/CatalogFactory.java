package app.navigation;

import app.intent.RoadSolver;
import app.navigation2.ChatNavigator;
import n90.a_2;
import w80.e_2;

/**
 * Builds a DefaultSubscriptionNavigator from two providers. Each get() call constructs a new
 * instance.
 */
public final class CatalogFactory implements e_2 {
  private final a_2 firstProvider;

  private final a_2 secondProvider;

  public CatalogFactory(a_2 firstProvider, a_2 secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public DefaultSubscriptionNavigator get() {
    // The first provider must yield ChatNavigator and the second RoadSolver. Otherwise the cast
    // throws ClassCastException.
    return newInstance((ChatNavigator) firstProvider.get(), (RoadSolver) secondProvider.get());
  }

  public static CatalogFactory create(a_2 firstProvider,
      a_2 secondProvider) {
    return new CatalogFactory(firstProvider, secondProvider);
  }

  public static DefaultSubscriptionNavigator newInstance(ChatNavigator router,
      RoadSolver solver) {
    return new DefaultSubscriptionNavigator(router, solver);
  }
}
