package app.navigation;

import app.navigation2.PaymentNavigator;
import n90.a_2;
import w80.e_2;

/**
 * Wraps the PaymentNavigator from its single provider in a PaymentOpenNavigator. Each get() call
 * constructs a new instance.
 */
public final class SettingsFactory implements e_2 {
  private final a_2 dependencyProvider;

  public SettingsFactory(a_2 dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PaymentOpenNavigator get() {
    return newInstance((PaymentNavigator) dependencyProvider.get());
  }

  public static SettingsFactory create(a_2 dependencyProvider) {
    return new SettingsFactory(dependencyProvider);
  }

  public static PaymentOpenNavigator newInstance(PaymentNavigator navigator) {
    return new PaymentOpenNavigator(navigator);
  }
}
