package app.navigation;

import navigator.AlertNavigator;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Wraps the AlertNavigator from its single provider in an ExternalAppLauncher. Each get() call
 * constructs a new instance.
 */
public final class AlertFactory implements Factory {
  private final Provider dependencyProvider;

  public AlertFactory(Provider dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ExternalAppLauncher get() {
    return newInstance((AlertNavigator) dependencyProvider.get());
  }

  public static AlertFactory create(Provider dependencyProvider) {
    return new AlertFactory(dependencyProvider);
  }

  public static ExternalAppLauncher newInstance(AlertNavigator router) {
    return new ExternalAppLauncher(router);
  }
}
