/*
 * Supplies DiscountNavigator2 objects for Dagger. get() reads both providers on every call, casts
 * their results and hands them to newInstance, which constructs a new navigator.
 */
package app.navigation;

import app.intent.RoadSolver;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds a DiscountNavigator2. The first provider must yield app.navigation2.DiscountNavigator, not this
 * package's DiscountNavigator.
 */
public final class ChatFactory implements Factory {
  private final Provider firstProvider;

  private final Provider secondProvider;

  public ChatFactory(Provider firstProvider, Provider secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public DiscountNavigator2 get() {
    return newInstance((app.navigation2.DiscountNavigator) firstProvider.get(), (RoadSolver) secondProvider.get());
  }

  public static ChatFactory create(Provider firstProvider,
      Provider secondProvider) {
    return new ChatFactory(firstProvider, secondProvider);
  }

  /**
   * The parameter type must be fully qualified, because the simple name DiscountNavigator here
   * would resolve to this package's class of that name.
   */
  public static DiscountNavigator2 newInstance(app.navigation2.DiscountNavigator router,
      RoadSolver solver) {
    return new DiscountNavigator2(router, solver);
  }
}
