package app.navigation;

import app.navigation2.SupportNavigator;
import n90.a_2;
import w80.e_2;

/**
 * Wraps the SupportNavigator from its single provider in a TrustNavigator. Each get() call
 * constructs a new instance.
 */
public final class PresenterFactory implements e_2 {
  private final a_2 dependencyProvider;

  public PresenterFactory(a_2 dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public TrustNavigator get() {
    return newInstance((SupportNavigator) dependencyProvider.get());
  }

  public static PresenterFactory create(a_2 dependencyProvider) {
    return new PresenterFactory(dependencyProvider);
  }

  public static TrustNavigator newInstance(SupportNavigator navigator) {
    return new TrustNavigator(navigator);
  }
}
