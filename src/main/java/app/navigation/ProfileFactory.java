/*
 * Builds CameraNavigator2 objects for Dagger. get() takes a UriNavigator from the single provider,
 * and newInstance passes it to a new navigator on every call.
 */
package app.navigation;

import app.navigation2.UriNavigator;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ProfileFactory implements Factory {
  private final Provider dependencyProvider;

  public ProfileFactory(Provider dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CameraNavigator2 get() {
    // A provider of any other type fails this cast with ClassCastException.
    return newInstance((UriNavigator) dependencyProvider.get());
  }

  public static ProfileFactory create(Provider dependencyProvider) {
    return new ProfileFactory(dependencyProvider);
  }

  public static CameraNavigator2 newInstance(UriNavigator cameraNavigator) {
    return new CameraNavigator2(cameraNavigator);
  }
}
