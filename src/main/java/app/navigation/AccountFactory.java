package app.navigation;

import app.navigation2.PaymentNavigator;
import n90.a_2;
import w80.e_2;

/**
 * Wraps the PaymentNavigator from its single provider in a PaymentSettingsNavigator. Each get()
 * call constructs a new instance.
 */
public final class AccountFactory implements e_2 {
  private final a_2 dependencyProvider;

  public AccountFactory(a_2 dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PaymentSettingsNavigator get() {
    return newInstance((PaymentNavigator) dependencyProvider.get());
  }

  public static AccountFactory create(a_2 dependencyProvider) {
    return new AccountFactory(dependencyProvider);
  }

  public static PaymentSettingsNavigator newInstance(PaymentNavigator router) {
    return new PaymentSettingsNavigator(router);
  }
}
