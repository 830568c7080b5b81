/*
 * Builds AddressNavigator2 objects for Dagger from three providers. get() reads each provider once
 * per call and casts the results to PlaceListNavigator, FilterNavigator and RoadSolver in that
 * order. It passes them to newInstance, which constructs a new navigator.
 */
package app.navigation;

import app.intent.RoadSolver;
import app.navigation2.FilterNavigator;
import app.navigation2.PlaceListNavigator;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class PaymentFactory implements Factory {
  private final Provider firstProvider;

  private final Provider secondProvider;

  private final Provider thirdProvider;

  public PaymentFactory(Provider firstProvider, Provider secondProvider,
      Provider thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public AddressNavigator2 get() {
    // Arguments are evaluated left to right, so a ClassCastException from an earlier provider
    // leaves the later ones unread.
    return newInstance((PlaceListNavigator) firstProvider.get(), (FilterNavigator) secondProvider.get(), (RoadSolver) thirdProvider.get());
  }

  public static PaymentFactory create(Provider firstProvider,
      Provider secondProvider, Provider thirdProvider) {
    return new PaymentFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static AddressNavigator2 newInstance(PlaceListNavigator placeRouter,
      FilterNavigator filterRouter, RoadSolver solver) {
    return new AddressNavigator2(placeRouter, filterRouter, solver);
  }
}
