/*
 * Builds this package's DiscountNavigator for Dagger from four providers. get() reads each
 * provider once per call, casts the results and passes them to newInstance, which constructs a new
 * navigator every time.
 */
package app.navigation;

import app.intent.RoadSolver;
import app.navigation2.ExternalUrlRouter;
import com.braredor.kmm.client.remote.RemoteLinks;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds this package's DiscountNavigator. The second provider must yield
 * app.navigation2.DiscountNavigator, a different type with the same simple name.
 */
public final class ConnectionFactory implements Factory {
  private final Provider firstProvider;

  private final Provider secondProvider;

  private final Provider thirdProvider;

  private final Provider fourthProvider;

  public ConnectionFactory(Provider firstProvider, Provider secondProvider,
      Provider thirdProvider, Provider fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public DiscountNavigator get() {
    // The order is ExternalUrlRouter, the other package's DiscountNavigator, RoadSolver,
    // RemoteLinks. A provider in the wrong slot throws ClassCastException.
    return newInstance((ExternalUrlRouter) firstProvider.get(), (app.navigation2.DiscountNavigator) secondProvider.get(), (RoadSolver) thirdProvider.get(), (RemoteLinks) fourthProvider.get());
  }

  public static ConnectionFactory create(Provider firstProvider,
      Provider secondProvider, Provider thirdProvider,
      Provider fourthProvider) {
    return new ConnectionFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * The second parameter is fully qualified because the simple name here already means the return
   * type.
   */
  public static DiscountNavigator newInstance(ExternalUrlRouter pushRouter,
      app.navigation2.DiscountNavigator router, RoadSolver solver, RemoteLinks remote) {
    return new DiscountNavigator(pushRouter, router, solver, remote);
  }
}
