/*
 * Injection factory for MainRouteNavigator that combines four app.navigation2 routing types.
 */
package app.navigation;

import inject.Factory;
import inject.DaggerProvider;
import app.navigation2.ChildNavigator;
import app.navigation2.GenerationRouter;
import app.navigation2.YoopalaRouter;
import app.navigation2.PlaceListNavigator;

/**
 * Dependencies in constructor order: PlaceListNavigator, GenerationRouter, ChildNavigator,
 * YoopalaRouter.
 */
public final class MainRouteNavigatorFactory implements Factory<MainRouteNavigator> {
  /**
   * Providers A to D line up with constructor slots a to d. When adding a dependency, keep the
   * constructor, create and newInstance parameter lists in step.
   */
  private final DaggerProvider<PlaceListNavigator> providerA;

  private final DaggerProvider<GenerationRouter> providerB;

  private final DaggerProvider<ChildNavigator> providerC;

  private final DaggerProvider<YoopalaRouter> providerD;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public MainRouteNavigatorFactory(DaggerProvider<PlaceListNavigator> providerA,
      DaggerProvider<GenerationRouter> providerB, DaggerProvider<ChildNavigator> providerC,
      DaggerProvider<YoopalaRouter> providerD) {
    this.providerA = providerA;
    this.providerB = providerB;
    this.providerC = providerC;
    this.providerD = providerD;
  }

  public static MainRouteNavigatorFactory create(DaggerProvider<PlaceListNavigator> providerA,
      DaggerProvider<GenerationRouter> providerB, DaggerProvider<ChildNavigator> providerC,
      DaggerProvider<YoopalaRouter> providerD) {
    return new MainRouteNavigatorFactory(providerA, providerB, providerC, providerD
    );
  }

  /**
   * Builds a new MainRouteNavigator from dependencies the caller already holds, without touching
   * any provider.
   */
  public static MainRouteNavigator newInstance(PlaceListNavigator a, GenerationRouter b,
      ChildNavigator c, YoopalaRouter d) {
    return new MainRouteNavigator(a, b, c, d);
  }

  @Override
  public MainRouteNavigator get() {
    // Every call resolves all four providers, starting with A, and returns a new navigator.
    return newInstance(providerA.get(), providerB.get(), providerC.get(), providerD.get());
  }
}
