package app.navigation;

import app.intent.RoadSolver;
import navigator.MessagingNavigator;
import com.braredor.kmm.client.remote.RemoteLinks;
import n90.a_2;
import w80.e_2;

/**
 * Builds this package's DiscountNavigator. The second provider must yield
 * navigator.DiscountNavigator, a different type with the same simple name.
 */
public final class ConnectionFactory implements e_2 {
  private final a_2 firstProvider;

  private final a_2 secondProvider;

  private final a_2 thirdProvider;

  private final a_2 fourthProvider;

  public ConnectionFactory(a_2 firstProvider, a_2 secondProvider,
      a_2 thirdProvider, a_2 fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public DiscountNavigator get() {
    // Provider order fixes argument order. A provider that yields a mismatched type throws
    // ClassCastException here.
    return newInstance((MessagingNavigator) firstProvider.get(), (navigator.DiscountNavigator) secondProvider.get(), (RoadSolver) thirdProvider.get(), (RemoteLinks) fourthProvider.get());
  }

  public static ConnectionFactory create(a_2 firstProvider,
      a_2 secondProvider, a_2 thirdProvider,
      a_2 fourthProvider) {
    return new ConnectionFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static DiscountNavigator newInstance(MessagingNavigator pushRouter,
      navigator.DiscountNavigator router, RoadSolver solver, RemoteLinks remote) {
    return new DiscountNavigator(pushRouter, router, solver, remote);
  }
}
