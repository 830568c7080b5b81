package app.navigation;

import navigator.AlertNavigator;
import n90.a_2;
import w80.e_2;

/**
 * Wraps the AlertNavigator from its single provider in an ExternalAppLauncher. Each get() call
 * constructs a new instance.
 */
public final class AlertFactory implements e_2 {
  private final a_2 dependencyProvider;

  public AlertFactory(a_2 dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ExternalAppLauncher get() {
    return newInstance((AlertNavigator) dependencyProvider.get());
  }

  public static AlertFactory create(a_2 dependencyProvider) {
    return new AlertFactory(dependencyProvider);
  }

  public static ExternalAppLauncher newInstance(AlertNavigator router) {
    return new ExternalAppLauncher(router);
  }
}
