package app.navigation;

import app.intent.RoadSolver;
import navigator.MessagingNavigator;
import app.navigation2.ProfileNavigator;
import app.navigation2.UriNavigator;
import com.braredor.kmm.client.remote.RemoteLinks;
import n90.a_2;
import w80.e_2;

/**
 * Builds a CameraProfileNavigator from five providers. Each get() call constructs a new instance.
 */
public final class GalleryFactory implements e_2 {
  private final a_2 firstProvider;

  private final a_2 secondProvider;

  private final a_2 thirdProvider;

  private final a_2 fourthProvider;

  private final a_2 fifthProvider;

  public GalleryFactory(a_2 firstProvider, a_2 secondProvider,
      a_2 thirdProvider, a_2 fourthProvider,
      a_2 fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  @Override
  public CameraProfileNavigator get() {
    // Order is UriNavigator, MessagingNavigator, RemoteLinks, ProfileNavigator, RoadSolver. It
    // differs from CheckoutFactory's order for similar types, so providers cannot be copied across
    // unchanged.
    return newInstance((UriNavigator) firstProvider.get(), (MessagingNavigator) secondProvider.get(), (RemoteLinks) thirdProvider.get(), (ProfileNavigator) fourthProvider.get(), (RoadSolver) fifthProvider.get());
  }

  public static GalleryFactory create(a_2 firstProvider,
      a_2 secondProvider, a_2 thirdProvider,
      a_2 fourthProvider, a_2 fifthProvider) {
    return new GalleryFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  public static CameraProfileNavigator newInstance(UriNavigator resolver,
      MessagingNavigator router, RemoteLinks endpoint, ProfileNavigator profile,
      RoadSolver solver) {
    return new CameraProfileNavigator(resolver, router, endpoint, profile, solver);
  }
}
