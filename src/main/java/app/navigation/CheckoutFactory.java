/*
 * Builds MainFlowNavigator objects for Dagger from six providers. get() calls every provider once
 * and casts each result to the type of the matching newInstance parameter. It then passes them on,
 * so each call yields a new navigator built from whatever the providers return at that moment.
 */
package app.navigation;

import app.intent.RoadSolver;
import app.navigation2.PlaceListNavigator;
import app.navigation2.ExternalUrlRouter;
import app.navigation2.ProfileNavigator;
import app.navigation2.UriNavigator;
import com.braredor.kmm.client.remote.RemoteLinks;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class CheckoutFactory implements Factory {
  /**
   * The fields are untyped and told apart only by position, so swapping two providers still
   * compiles.
   */
  private final Provider firstProvider;

  private final Provider secondProvider;

  private final Provider thirdProvider;

  private final Provider fourthProvider;

  private final Provider fifthProvider;

  private final Provider sixthProvider;

  public CheckoutFactory(Provider firstProvider, Provider secondProvider,
      Provider thirdProvider, Provider fourthProvider,
      Provider fifthProvider, Provider sixthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
  }

  @Override
  public MainFlowNavigator get() {
    // The expected order is PlaceListNavigator, UriNavigator, ProfileNavigator, ExternalUrlRouter,
    // RemoteLinks, RoadSolver. A provider out of place throws ClassCastException here.
    return newInstance((PlaceListNavigator) firstProvider.get(), (UriNavigator) secondProvider.get(), (ProfileNavigator) thirdProvider.get(), (ExternalUrlRouter) fourthProvider.get(), (RemoteLinks) fifthProvider.get(), (RoadSolver) sixthProvider.get());
  }

  public static CheckoutFactory create(Provider firstProvider,
      Provider secondProvider, Provider thirdProvider,
      Provider fourthProvider, Provider fifthProvider,
      Provider sixthProvider) {
    return new CheckoutFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider);
  }

  /**
   * A static entry point that skips the providers and passes the six values to the constructor
   * unchanged and in order.
   */
  public static MainFlowNavigator newInstance(PlaceListNavigator location,
      UriNavigator resolver, ProfileNavigator profile, ExternalUrlRouter router,
      RemoteLinks endpoint, RoadSolver solver) {
    return new MainFlowNavigator(location, resolver, profile, router, endpoint, solver);
  }
}
