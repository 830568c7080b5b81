/*
 * Builds DetailsTransitionNavigator objects for Dagger from five providers. get() reads every
 * provider once per call, casts the results and passes them to newInstance, which constructs a new
 * navigator each time.
 */
package app.navigation;

import app.intent.RoadSolver;
import app.navigation2.DetailsNavigator;
import app.navigation2.ExternalRouterHub;
import app.navigation2.PaymentNavigator;
import app.navigation2.PostReviewNavigator;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ReportFactory implements Factory {
  /**
   * Raw provider fields, told apart only by position, so the compiler does not check their order.
   */
  private final Provider firstProvider;

  private final Provider secondProvider;

  private final Provider thirdProvider;

  private final Provider fourthProvider;

  private final Provider fifthProvider;

  public ReportFactory(Provider firstProvider, Provider secondProvider,
      Provider thirdProvider, Provider fourthProvider,
      Provider fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  @Override
  public DetailsTransitionNavigator get() {
    // The expected order is DetailsNavigator, ExternalRouterHub, PaymentNavigator,
    // PostReviewNavigator, RoadSolver. A mismatch throws ClassCastException.
    return newInstance((DetailsNavigator) firstProvider.get(), (ExternalRouterHub) secondProvider.get(), (PaymentNavigator) thirdProvider.get(), (PostReviewNavigator) fourthProvider.get(), (RoadSolver) fifthProvider.get());
  }

  public static ReportFactory create(Provider firstProvider,
      Provider secondProvider, Provider thirdProvider,
      Provider fourthProvider, Provider fifthProvider) {
    return new ReportFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * Lets callers that hold the five values skip the providers. The constructor gets the values in
   * this order.
   */
  public static DetailsTransitionNavigator newInstance(DetailsNavigator info,
      ExternalRouterHub router, PaymentNavigator pending, PostReviewNavigator reply,
      RoadSolver solver) {
    return new DetailsTransitionNavigator(info, router, pending, reply, solver);
  }
}
