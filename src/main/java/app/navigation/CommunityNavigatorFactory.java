/*
 * Injection factory for this package's CommunityNavigator, built from the app.navigation2
 * navigator of the same simple name, a ProfileNavigator and a RoadSolver.
 */
package app.navigation;

import inject.Factory;
import inject.DaggerProvider;
import app.intent.RoadSolver;
import app.navigation2.ProfileNavigator;

public final class CommunityNavigatorFactory implements Factory<CommunityNavigator> {
  /**
   * Fully qualified because the simple name CommunityNavigator here denotes the product type in
   * this package. Importing the app.navigation2 class would shadow that type and change what the
   * return type means.
   */
  private final DaggerProvider<app.navigation2.CommunityNavigator> providerA;

  private final DaggerProvider<ProfileNavigator> providerB;

  private final DaggerProvider<RoadSolver> providerC;

  public CommunityNavigatorFactory(DaggerProvider<app.navigation2.CommunityNavigator> providerA,
      DaggerProvider<ProfileNavigator> providerB, DaggerProvider<RoadSolver> providerC) {
    this.providerA = providerA;
    this.providerB = providerB;
    this.providerC = providerC;
  }

  public static CommunityNavigatorFactory create(DaggerProvider<app.navigation2.CommunityNavigator> providerA,
      DaggerProvider<ProfileNavigator> providerB, DaggerProvider<RoadSolver> providerC) {
    return new CommunityNavigatorFactory(providerA, providerB, providerC
    );
  }

  public static CommunityNavigator newInstance(app.navigation2.CommunityNavigator a,
      ProfileNavigator b, RoadSolver c) {
    return new CommunityNavigator(a, b, c);
  }

  @Override
  public CommunityNavigator get() {
    // Each call resolves every provider once and returns a new instance.
    return newInstance(providerA.get(), providerB.get(), providerC.get());
  }
}
