/*
 * Injection factory for this package's DetailsNavigator, built from the app.navigation2
 * DetailsNavigator and a RoadSolver.
 */
package app.navigation;

import inject.Factory;
import inject.DaggerProvider;
import app.intent.RoadSolver;

public final class DetailsNavigatorFactory implements Factory<DetailsNavigator> {
  /**
   * Fully qualified because the simple name DetailsNavigator already means the product type in
   * this package.
   */
  private final DaggerProvider<app.navigation2.DetailsNavigator> providerA;

  private final DaggerProvider<RoadSolver> providerB;

  public DetailsNavigatorFactory(DaggerProvider<app.navigation2.DetailsNavigator> providerA,
      DaggerProvider<RoadSolver> providerB) {
    this.providerA = providerA;
    this.providerB = providerB;
  }

  public static DetailsNavigatorFactory create(DaggerProvider<app.navigation2.DetailsNavigator> providerA,
      DaggerProvider<RoadSolver> providerB) {
    return new DetailsNavigatorFactory(providerA, providerB);
  }

  public static DetailsNavigator newInstance(app.navigation2.DetailsNavigator a, RoadSolver b) {
    return new DetailsNavigator(a, b);
  }

  @Override
  public DetailsNavigator get() {
    // Each call resolves both providers, the navigation2 navigator first, and returns a new
    // instance.
    return newInstance(providerA.get(), providerB.get());
  }
}
