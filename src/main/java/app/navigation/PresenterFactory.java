/*
 * Builds TrustNavigator objects for Dagger. get() takes a SupportNavigator from the single
 * provider, and newInstance passes it to a new navigator on every call.
 */
package app.navigation;

import app.navigation2.SupportNavigator;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class PresenterFactory implements Factory {
  private final Provider dependencyProvider;

  public PresenterFactory(Provider dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public TrustNavigator get() {
    // Any other provided type fails this cast with ClassCastException.
    return newInstance((SupportNavigator) dependencyProvider.get());
  }

  public static PresenterFactory create(Provider dependencyProvider) {
    return new PresenterFactory(dependencyProvider);
  }

  public static TrustNavigator newInstance(SupportNavigator navigator) {
    return new TrustNavigator(navigator);
  }
}
