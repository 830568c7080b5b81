/*
 * Builds GenerationDetailsNavigator objects for Dagger from five providers. get() reads every
 * provider once per call and passes the cast results to newInstance, which constructs a new
 * navigator each time. create and newInstance are static shortcuts for building the factory or the
 * navigator directly.
 */
package app.navigation;

import app.intent.RoadSolver;
import app.navigation2.DetailsNavigator;
import app.navigation2.GenerationRouter;
import app.navigation2.PaymentNavigator;
import app.navigation2.PostReviewNavigator;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class EventFactory implements Factory {
  /**
   * Untyped fields, tied to their dependencies only by position.
   */
  private final Provider firstProvider;

  private final Provider secondProvider;

  private final Provider thirdProvider;

  private final Provider fourthProvider;

  private final Provider fifthProvider;

  public EventFactory(Provider firstProvider, Provider secondProvider,
      Provider thirdProvider, Provider fourthProvider,
      Provider fifthProvider) {
    // There are no null checks, so a null provider fails later, with NullPointerException when
    // get() calls it.
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  @Override
  public GenerationDetailsNavigator get() {
    // The second provider must yield a GenerationRouter. The rest follow newInstance order:
    // DetailsNavigator, PaymentNavigator, PostReviewNavigator, RoadSolver. A mismatch throws
    // ClassCastException.
    return newInstance((DetailsNavigator) firstProvider.get(), (GenerationRouter) secondProvider.get(), (PaymentNavigator) thirdProvider.get(), (PostReviewNavigator) fourthProvider.get(), (RoadSolver) fifthProvider.get());
  }

  public static EventFactory create(Provider firstProvider,
      Provider secondProvider, Provider thirdProvider,
      Provider fourthProvider, Provider fifthProvider) {
    return new EventFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * Parameters reach the constructor in the order received. The parameters named waiting and
   * review hold the PaymentNavigator and the PostReviewNavigator.
   */
  public static GenerationDetailsNavigator newInstance(DetailsNavigator details,
      GenerationRouter router, PaymentNavigator waiting, PostReviewNavigator review,
      RoadSolver solver) {
    return new GenerationDetailsNavigator(details, router, waiting, review, solver);
  }
}
