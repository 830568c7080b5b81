/*
 * Builds PaymentSettingsNavigator objects for Dagger. get() takes a PaymentNavigator from the one
 * provider, and newInstance passes it to the constructor of a new navigator on every call.
 */
package app.navigation;

import app.navigation2.PaymentNavigator;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class AccountFactory implements Factory {
  private final Provider dependencyProvider;

  public AccountFactory(Provider dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PaymentSettingsNavigator get() {
    // The raw Provider returns Object, so a provider of any other type fails here with
    // ClassCastException.
    return newInstance((PaymentNavigator) dependencyProvider.get());
  }

  public static AccountFactory create(Provider dependencyProvider) {
    return new AccountFactory(dependencyProvider);
  }

  public static PaymentSettingsNavigator newInstance(PaymentNavigator router) {
    return new PaymentSettingsNavigator(router);
  }
}
