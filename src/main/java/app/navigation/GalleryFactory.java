/*
 * Builds CameraProfileNavigator objects for Dagger from five providers. get() calls each provider
 * once, casts the results and hands them to newInstance, which runs the constructor, so every call
 * returns a new navigator.
 */
package app.navigation;

import app.intent.RoadSolver;
import app.navigation2.ExternalUrlRouter;
import app.navigation2.ProfileNavigator;
import app.navigation2.UriNavigator;
import com.braredor.kmm.client.remote.RemoteLinks;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class GalleryFactory implements Factory {
  /**
   * All five fields have the raw Provider type, so the compiler cannot catch providers passed in
   * the wrong order.
   */
  private final Provider firstProvider;

  private final Provider secondProvider;

  private final Provider thirdProvider;

  private final Provider fourthProvider;

  private final Provider fifthProvider;

  public GalleryFactory(Provider firstProvider, Provider secondProvider,
      Provider thirdProvider, Provider fourthProvider,
      Provider fifthProvider) {
    // Stored unchecked, so a null provider fails only once get() calls it, with
    // NullPointerException.
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  @Override
  public CameraProfileNavigator get() {
    // Order is UriNavigator, ExternalUrlRouter, RemoteLinks, ProfileNavigator, RoadSolver. It
    // differs from CheckoutFactory's order for similar types, so providers cannot be copied across
    // unchanged.
    return newInstance((UriNavigator) firstProvider.get(), (ExternalUrlRouter) secondProvider.get(), (RemoteLinks) thirdProvider.get(), (ProfileNavigator) fourthProvider.get(), (RoadSolver) fifthProvider.get());
  }

  public static GalleryFactory create(Provider firstProvider,
      Provider secondProvider, Provider thirdProvider,
      Provider fourthProvider, Provider fifthProvider) {
    return new GalleryFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * Arguments go to the constructor in the same order, which lets callers with ready dependencies
   * bypass the providers.
   */
  public static CameraProfileNavigator newInstance(UriNavigator resolver,
      ExternalUrlRouter router, RemoteLinks endpoint, ProfileNavigator profile,
      RoadSolver solver) {
    return new CameraProfileNavigator(resolver, router, endpoint, profile, solver);
  }
}
