/*
 * Injection factory that holds providers for CameraNavigator's two dependencies and resolves them
 * anew on each get().
 */
package app.navigation;

import inject.Factory;
import inject.DaggerProvider;
import app.navigation2.ExternalAppRouter;
import app.navigation2.UriNavigator;

/**
 * Builds CameraNavigator from a UriNavigator and then a ExternalAppRouter, in that constructor
 * order.
 */
public final class CameraNavigatorFactory implements Factory<CameraNavigator> {
  /**
   * Both providers stay unresolved until get(), so constructing the factory creates no navigator.
   */
  private final DaggerProvider<UriNavigator> providerA;

  private final DaggerProvider<ExternalAppRouter> providerB;

  public CameraNavigatorFactory(DaggerProvider<UriNavigator> providerA,
      DaggerProvider<ExternalAppRouter> providerB) {
    this.providerA = providerA;
    this.providerB = providerB;
  }

  public static CameraNavigatorFactory create(DaggerProvider<UriNavigator> providerA,
      DaggerProvider<ExternalAppRouter> providerB) {
    return new CameraNavigatorFactory(providerA, providerB);
  }

  /**
   * Bypasses the providers: callers pass the UriNavigator and the ExternalAppRouter themselves and
   * get a new CameraNavigator each time.
   */
  public static CameraNavigator newInstance(UriNavigator a, ExternalAppRouter b) {
    return new CameraNavigator(a, b);
  }

  @Override
  public CameraNavigator get() {
    return newInstance(providerA.get(), providerB.get());
  }
}
