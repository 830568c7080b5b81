package app.navigation;

import app.intent.RoadSolver;
import app.navigation2.SybebexNavigator;
import app.navigation2.ChatNavigator;
import app.navigation2.DestinationNavigator;
import app.navigation2.DetailsNavigator;
import app.navigation2.ReviewNavigator;
import n90.a_2;
import w80.e_2;

/**
 * Builds a MapSubscriptionNavigator from six providers. Each get() call constructs a new instance.
 */
public final class BookingFactory implements e_2 {
  private final a_2 firstProvider;

  private final a_2 secondProvider;

  private final a_2 thirdProvider;

  private final a_2 fourthProvider;

  private final a_2 fifthProvider;

  private final a_2 sixthProvider;

  public BookingFactory(a_2 firstProvider, a_2 secondProvider,
      a_2 thirdProvider, a_2 fourthProvider,
      a_2 fifthProvider, a_2 sixthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
  }

  @Override
  public MapSubscriptionNavigator get() {
    // Each provider is read once, first to sixth: DetailsNavigator, DestinationNavigator,
    // SybebexNavigator, ReviewNavigator, ChatNavigator, RoadSolver. Swapped providers still
    // compile, since the fields share one type, but they throw ClassCastException here.
    return newInstance((DetailsNavigator) firstProvider.get(), (DestinationNavigator) secondProvider.get(), (SybebexNavigator) thirdProvider.get(), (ReviewNavigator) fourthProvider.get(), (ChatNavigator) fifthProvider.get(), (RoadSolver) sixthProvider.get());
  }

  public static BookingFactory create(a_2 firstProvider,
      a_2 secondProvider, a_2 thirdProvider,
      a_2 fourthProvider, a_2 fifthProvider,
      a_2 sixthProvider) {
    return new BookingFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider);
  }

  public static MapSubscriptionNavigator newInstance(DetailsNavigator detailsRouter,
      DestinationNavigator catalogRouter, SybebexNavigator babyRouter,
      ReviewNavigator profileRouter, ChatNavigator router, RoadSolver solver) {
    return new MapSubscriptionNavigator(detailsRouter, catalogRouter, babyRouter, profileRouter, router, solver);
  }
}
