package app.navigation;

import app.intent.RoadSolver;
import app.navigation2.DetailsNavigator;
import app.navigation2.ExternalRouterHub;
import app.navigation2.PaymentNavigator;
import app.navigation2.PostReviewNavigator;
import n90.a_2;
import w80.e_2;

/**
 * Builds a DetailsTransitionNavigator from five providers. Each get() call constructs a new
 * instance.
 */
public final class ReportFactory implements e_2 {
  private final a_2 firstProvider;

  private final a_2 secondProvider;

  private final a_2 thirdProvider;

  private final a_2 fourthProvider;

  private final a_2 fifthProvider;

  public ReportFactory(a_2 firstProvider, a_2 secondProvider,
      a_2 thirdProvider, a_2 fourthProvider,
      a_2 fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  @Override
  public DetailsTransitionNavigator get() {
    // Provider order must match newInstance: DetailsNavigator, ExternalRouterHub,
    // PaymentNavigator, PostReviewNavigator, RoadSolver. A mismatch compiles but throws
    // ClassCastException here.
    return newInstance((DetailsNavigator) firstProvider.get(), (ExternalRouterHub) secondProvider.get(), (PaymentNavigator) thirdProvider.get(), (PostReviewNavigator) fourthProvider.get(), (RoadSolver) fifthProvider.get());
  }

  public static ReportFactory create(a_2 firstProvider,
      a_2 secondProvider, a_2 thirdProvider,
      a_2 fourthProvider, a_2 fifthProvider) {
    return new ReportFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  public static DetailsTransitionNavigator newInstance(DetailsNavigator info,
      ExternalRouterHub router, PaymentNavigator pending, PostReviewNavigator reply,
      RoadSolver solver) {
    return new DetailsTransitionNavigator(info, router, pending, reply, solver);
  }
}
