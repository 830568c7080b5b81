/*
 * Injection factory for SubscriptionResultNavigator, built from a ChatNavigator and a RoadSolver.
 */
package app.navigation;

import inject.Factory;
import inject.DaggerProvider;
import app.intent.RoadSolver;
import app.navigation2.ChatNavigator;

public final class SubscriptionResultNavigatorFactory implements Factory<SubscriptionResultNavigator> {
  private final DaggerProvider<ChatNavigator> providerA;

  /**
   * Same dependency shape as AltSubscriptionNavigatorFactory, though this factory builds a
   * different type.
   */
  private final DaggerProvider<RoadSolver> providerB;

  public SubscriptionResultNavigatorFactory(DaggerProvider<ChatNavigator> providerA,
      DaggerProvider<RoadSolver> providerB) {
    this.providerA = providerA;
    this.providerB = providerB;
  }

  public static SubscriptionResultNavigatorFactory create(DaggerProvider<ChatNavigator> providerA,
      DaggerProvider<RoadSolver> providerB) {
    return new SubscriptionResultNavigatorFactory(providerA, providerB);
  }

  /**
   * Creates a new navigator from dependencies the caller holds, with the ChatNavigator first.
   */
  public static SubscriptionResultNavigator newInstance(ChatNavigator a, RoadSolver b) {
    return new SubscriptionResultNavigator(a, b);
  }

  @Override
  public SubscriptionResultNavigator get() {
    // Resolves both providers once per call, left to right.
    return newInstance(providerA.get(), providerB.get());
  }
}
