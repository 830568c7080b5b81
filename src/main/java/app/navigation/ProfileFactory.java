package app.navigation;

import app.navigation2.UriNavigator;
import n90.a_2;
import w80.e_2;

/**
 * Wraps the UriNavigator from its single provider in a CameraNavigator2. Each get() call
 * constructs a new instance.
 */
public final class ProfileFactory implements e_2 {
  private final a_2 dependencyProvider;

  public ProfileFactory(a_2 dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CameraNavigator2 get() {
    return newInstance((UriNavigator) dependencyProvider.get());
  }

  public static ProfileFactory create(a_2 dependencyProvider) {
    return new ProfileFactory(dependencyProvider);
  }

  public static CameraNavigator2 newInstance(UriNavigator cameraNavigator) {
    return new CameraNavigator2(cameraNavigator);
  }
}
