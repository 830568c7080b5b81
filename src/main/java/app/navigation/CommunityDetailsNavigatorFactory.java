/*
 * Injection factory that builds CommunityDetailsNavigator from a community navigator, a details
 * navigator and a RoadSolver, in that order.
 */
package app.navigation;

import inject.Factory;
import inject.DaggerProvider;
import app.intent.RoadSolver;
import app.navigation2.CommunityNavigator;
import app.navigation2.DetailsNavigator;

/**
 * CommunityNavigator and DetailsNavigator here are the app.navigation2 types, because
 * single-type imports shadow same-package types.
 */
public final class CommunityDetailsNavigatorFactory implements Factory<CommunityDetailsNavigator> {
  /**
   * Providers A, B and C map to constructor slots a, b and c; they are stored unresolved and read
   * only inside get().
   */
  private final DaggerProvider<CommunityNavigator> providerA;

  private final DaggerProvider<DetailsNavigator> providerB;

  private final DaggerProvider<RoadSolver> providerC;

  public CommunityDetailsNavigatorFactory(DaggerProvider<CommunityNavigator> providerA,
      DaggerProvider<DetailsNavigator> providerB, DaggerProvider<RoadSolver> providerC) {
    this.providerA = providerA;
    this.providerB = providerB;
    this.providerC = providerC;
  }

  public static CommunityDetailsNavigatorFactory create(DaggerProvider<CommunityNavigator> providerA,
      DaggerProvider<DetailsNavigator> providerB, DaggerProvider<RoadSolver> providerC) {
    return new CommunityDetailsNavigatorFactory(providerA, providerB, providerC
    );
  }

  /**
   * Creates a new CommunityDetailsNavigator directly from resolved dependencies; the argument
   * order must follow the constructor.
   */
  public static CommunityDetailsNavigator newInstance(CommunityNavigator a, DetailsNavigator b,
      RoadSolver c) {
    return new CommunityDetailsNavigator(a, b, c);
  }

  @Override
  public CommunityDetailsNavigator get() {
    // Resolves the three providers once each, left to right, on every call.
    return newInstance(providerA.get(), providerB.get(), providerC.get());
  }
}
