package app.navigation;

import app.navigation2.ExternalAppRouter;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Wraps the ExternalAppRouter from its single provider in an ExternalAppLauncher. Each get() call
 * constructs a new instance.
 */
public final class AlertFactory implements Factory {
  private final Provider dependencyProvider;

  public AlertFactory(Provider dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ExternalAppLauncher get() {
    return newInstance((ExternalAppRouter) dependencyProvider.get());
  }

  public static AlertFactory create(Provider dependencyProvider) {
    return new AlertFactory(dependencyProvider);
  }

  public static ExternalAppLauncher newInstance(ExternalAppRouter router) {
    return new ExternalAppLauncher(router);
  }
}
