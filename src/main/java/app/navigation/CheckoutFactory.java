package app.navigation;

import app.intent.RoadSolver;
import app.navigation2.PlaceListNavigator;
import navigator.MessagingNavigator;
import app.navigation2.ProfileNavigator;
import app.navigation2.UriNavigator;
import com.braredor.kmm.client.remote.RemoteLinks;
import n90.a_2;
import w80.e_2;

/**
 * Builds a MainFlowNavigator from six providers. Each get() call constructs a new instance.
 */
public final class CheckoutFactory implements e_2 {
  private final a_2 firstProvider;

  private final a_2 secondProvider;

  private final a_2 thirdProvider;

  private final a_2 fourthProvider;

  private final a_2 fifthProvider;

  private final a_2 sixthProvider;

  public CheckoutFactory(a_2 firstProvider, a_2 secondProvider,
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
  public MainFlowNavigator get() {
    // Each provider is read once, first to sixth, and cast to the matching newInstance parameter.
    // Swapped providers still compile, since all six fields share one type, but they throw
    // ClassCastException here instead.
    return newInstance((PlaceListNavigator) firstProvider.get(), (UriNavigator) secondProvider.get(), (ProfileNavigator) thirdProvider.get(), (MessagingNavigator) fourthProvider.get(), (RemoteLinks) fifthProvider.get(), (RoadSolver) sixthProvider.get());
  }

  public static CheckoutFactory create(a_2 firstProvider,
      a_2 secondProvider, a_2 thirdProvider,
      a_2 fourthProvider, a_2 fifthProvider,
      a_2 sixthProvider) {
    return new CheckoutFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider);
  }

  public static MainFlowNavigator newInstance(PlaceListNavigator location,
      UriNavigator resolver, ProfileNavigator profile, MessagingNavigator router,
      RemoteLinks endpoint, RoadSolver solver) {
    return new MainFlowNavigator(location, resolver, profile, router, endpoint, solver);
  }
}
