package app.navigation;

import app.intent.RoadSolver;
import app.navigation2.FilterNavigator;
import app.navigation2.PlaceListNavigator;
import n90.a_2;
import w80.e_2;

/**
 * Builds an AddressNavigator2 from three providers. Each get() call constructs a new instance.
 */
public final class PaymentFactory implements e_2 {
  private final a_2 firstProvider;

  private final a_2 secondProvider;

  private final a_2 thirdProvider;

  public PaymentFactory(a_2 firstProvider, a_2 secondProvider,
      a_2 thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public AddressNavigator2 get() {
    // Providers must yield PlaceListNavigator, FilterNavigator and RoadSolver, in that order.
    // Otherwise the cast throws ClassCastException.
    return newInstance((PlaceListNavigator) firstProvider.get(), (FilterNavigator) secondProvider.get(), (RoadSolver) thirdProvider.get());
  }

  public static PaymentFactory create(a_2 firstProvider,
      a_2 secondProvider, a_2 thirdProvider) {
    return new PaymentFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static AddressNavigator2 newInstance(PlaceListNavigator placeRouter,
      FilterNavigator filterRouter, RoadSolver solver) {
    return new AddressNavigator2(placeRouter, filterRouter, solver);
  }
}
