/*
 * Injection factory that builds AltSubscriptionNavigator from a ChatNavigator and a RoadSolver, in
 * that constructor order.
 */
package app.navigation;

import inject.Factory;
import inject.DaggerProvider;
import app.intent.RoadSolver;
import app.navigation2.ChatNavigator;

public final class AltSubscriptionNavigatorFactory implements Factory<AltSubscriptionNavigator> {
  private final DaggerProvider<ChatNavigator> providerA;

  private final DaggerProvider<RoadSolver> providerB;

  public AltSubscriptionNavigatorFactory(DaggerProvider<ChatNavigator> providerA, DaggerProvider<RoadSolver> providerB) {
    this.providerA = providerA;
    this.providerB = providerB;
  }

  public static AltSubscriptionNavigatorFactory create(DaggerProvider<ChatNavigator> providerA,
      DaggerProvider<RoadSolver> providerB) {
    return new AltSubscriptionNavigatorFactory(providerA, providerB);
  }

  /**
   * Direct construction path for callers that already hold both dependencies; the argument order
   * must match the AltSubscriptionNavigator constructor.
   */
  public static AltSubscriptionNavigator newInstance(ChatNavigator a, RoadSolver b) {
    return new AltSubscriptionNavigator(a, b);
  }

  @Override
  public AltSubscriptionNavigator get() {
    // Java evaluates arguments left to right, so the ChatNavigator provider is resolved before the
    // RoadSolver provider, once each per call.
    return newInstance(providerA.get(), providerB.get());
  }
}
