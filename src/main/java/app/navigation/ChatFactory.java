package app.navigation;

import app.intent.RoadSolver;
import n90.a_2;
import w80.e_2;

/**
 * Builds a DiscountNavigator2. The first provider must yield navigator.DiscountNavigator, not this
 * package's DiscountNavigator.
 */
public final class ChatFactory implements e_2 {
  private final a_2 firstProvider;

  private final a_2 secondProvider;

  public ChatFactory(a_2 firstProvider, a_2 secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public DiscountNavigator2 get() {
    // Swapping the two providers throws ClassCastException here.
    return newInstance((navigator.DiscountNavigator) firstProvider.get(), (RoadSolver) secondProvider.get());
  }

  public static ChatFactory create(a_2 firstProvider,
      a_2 secondProvider) {
    return new ChatFactory(firstProvider, secondProvider);
  }

  public static DiscountNavigator2 newInstance(navigator.DiscountNavigator router,
      RoadSolver solver) {
    return new DiscountNavigator2(router, solver);
  }
}
