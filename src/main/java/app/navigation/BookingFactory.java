/*
 * Builds MapSubscriptionNavigator objects for Dagger from six providers. get() reads every
 * provider once per call, casts the results and passes them to newInstance, which runs the
 * constructor, so each call returns a new navigator. create does the same job as the public
 * constructor. newInstance lets callers that already hold the six dependencies skip the providers.
 */
package app.navigation;

import app.intent.RoadSolver;
import app.navigation2.SybebexNavigator;
import app.navigation2.ChatNavigator;
import app.navigation2.DestinationNavigator;
import app.navigation2.DetailsNavigator;
import app.navigation2.ReviewNavigator;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class BookingFactory implements Factory {
  /**
   * All six fields share the raw Provider type, so only their position ties each one to a
   * dependency.
   */
  private final Provider firstProvider;

  private final Provider secondProvider;

  private final Provider thirdProvider;

  private final Provider fourthProvider;

  private final Provider fifthProvider;

  private final Provider sixthProvider;

  public BookingFactory(Provider firstProvider, Provider secondProvider,
      Provider thirdProvider, Provider fourthProvider,
      Provider fifthProvider, Provider sixthProvider) {
    // Stored without checks, so a null provider shows up only later, as a NullPointerException
    // when get() calls it.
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

  public static BookingFactory create(Provider firstProvider,
      Provider secondProvider, Provider thirdProvider,
      Provider fourthProvider, Provider fifthProvider,
      Provider sixthProvider) {
    return new BookingFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider);
  }

  /**
   * Arguments reach the constructor in this order, and get() must pass them in the same sequence.
   */
  public static MapSubscriptionNavigator newInstance(DetailsNavigator detailsRouter,
      DestinationNavigator catalogRouter, SybebexNavigator babyRouter,
      ReviewNavigator profileRouter, ChatNavigator router, RoadSolver solver) {
    return new MapSubscriptionNavigator(detailsRouter, catalogRouter, babyRouter, profileRouter, router, solver);
  }
}
