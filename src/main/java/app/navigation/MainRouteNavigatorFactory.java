package app.navigation;

import inject.Factory;
import inject.DaggerProvider;
import app.navigation2.ChildNavigator;
import navigators.DispatchNavigator;
import navigators.HireNavigator;
import app.navigation2.PlaceListNavigator;

/**
 * Dependencies in constructor order: PlaceListNavigator, DispatchNavigator, ChildNavigator,
 * HireNavigator.
 */
public final class MainRouteNavigatorFactory implements Factory<MainRouteNavigator> {
  private final DaggerProvider<PlaceListNavigator> providerA;

  private final DaggerProvider<DispatchNavigator> providerB;

  private final DaggerProvider<ChildNavigator> providerC;

  private final DaggerProvider<HireNavigator> providerD;

  public MainRouteNavigatorFactory(DaggerProvider<PlaceListNavigator> providerA,
      DaggerProvider<DispatchNavigator> providerB, DaggerProvider<ChildNavigator> providerC,
      DaggerProvider<HireNavigator> providerD) {
    this.providerA = providerA;
    this.providerB = providerB;
    this.providerC = providerC;
    this.providerD = providerD;
  }

  public static MainRouteNavigatorFactory create(DaggerProvider<PlaceListNavigator> providerA,
      DaggerProvider<DispatchNavigator> providerB, DaggerProvider<ChildNavigator> providerC,
      DaggerProvider<HireNavigator> providerD) {
    return new MainRouteNavigatorFactory(providerA, providerB, providerC, providerD
    );
  }

  public static MainRouteNavigator newInstance(PlaceListNavigator a, DispatchNavigator b,
      ChildNavigator c, HireNavigator d) {
    return new MainRouteNavigator(a, b, c, d);
  }

  /**
   * Each get() resolves all four providers again and builds a new MainRouteNavigator; argument
   * order must match the constructor.
   */
  @Override
  public MainRouteNavigator get() {
    return newInstance(providerA.get(), providerB.get(), providerC.get(), providerD.get());
  }
}
