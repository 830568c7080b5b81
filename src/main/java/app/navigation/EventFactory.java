package app.navigation;

import app.intent.RoadSolver;
import app.navigation2.DetailsNavigator;
import navigator.EventNavigator;
import app.navigation2.PaymentNavigator;
import app.navigation2.PostReviewNavigator;
import n90.a_2;
import w80.e_2;

/**
 * Builds a GenerationDetailsNavigator from five providers. Each get() call constructs a new
 * instance.
 */
public final class EventFactory implements e_2 {
  private final a_2 firstProvider;

  private final a_2 secondProvider;

  private final a_2 thirdProvider;

  private final a_2 fourthProvider;

  private final a_2 fifthProvider;

  public EventFactory(a_2 firstProvider, a_2 secondProvider,
      a_2 thirdProvider, a_2 fourthProvider,
      a_2 fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  @Override
  public GenerationDetailsNavigator get() {
    // The second provider must yield navigator.EventNavigator. The rest follow newInstance order:
    // DetailsNavigator, PaymentNavigator, PostReviewNavigator, RoadSolver. A mismatch throws
    // ClassCastException.
    return newInstance((DetailsNavigator) firstProvider.get(), (EventNavigator) secondProvider.get(), (PaymentNavigator) thirdProvider.get(), (PostReviewNavigator) fourthProvider.get(), (RoadSolver) fifthProvider.get());
  }

  public static EventFactory create(a_2 firstProvider,
      a_2 secondProvider, a_2 thirdProvider,
      a_2 fourthProvider, a_2 fifthProvider) {
    return new EventFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  public static GenerationDetailsNavigator newInstance(DetailsNavigator details,
      EventNavigator router, PaymentNavigator waiting, PostReviewNavigator review,
      RoadSolver solver) {
    return new GenerationDetailsNavigator(details, router, waiting, review, solver);
  }
}
