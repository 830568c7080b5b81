/*
 * Builds DefaultSubscriptionNavigator objects for Dagger from a ChatNavigator provider and a
 * RoadSolver provider. get() reads both on each call, and newInstance constructs a new navigator
 * from them.
 */
package app.navigation;

import app.intent.RoadSolver;
import app.navigation2.ChatNavigator;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class CatalogFactory implements Factory {
  private final Provider firstProvider;

  private final Provider secondProvider;

  public CatalogFactory(Provider firstProvider, Provider secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public DefaultSubscriptionNavigator get() {
    // Java evaluates these arguments left to right, so if the first provider throws, the second is
    // never asked.
    return newInstance((ChatNavigator) firstProvider.get(), (RoadSolver) secondProvider.get());
  }

  public static CatalogFactory create(Provider firstProvider,
      Provider secondProvider) {
    return new CatalogFactory(firstProvider, secondProvider);
  }

  public static DefaultSubscriptionNavigator newInstance(ChatNavigator router,
      RoadSolver solver) {
    return new DefaultSubscriptionNavigator(router, solver);
  }
}
