/*
 * Builds PaymentOpenNavigator objects for Dagger. get() takes a PaymentNavigator from the one
 * provider, and newInstance passes it to a new navigator on every call.
 */
package app.navigation;

import app.navigation2.PaymentNavigator;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SettingsFactory implements Factory {
  private final Provider dependencyProvider;

  public SettingsFactory(Provider dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PaymentOpenNavigator get() {
    // A provider of another type fails this cast with ClassCastException.
    return newInstance((PaymentNavigator) dependencyProvider.get());
  }

  public static SettingsFactory create(Provider dependencyProvider) {
    return new SettingsFactory(dependencyProvider);
  }

  public static PaymentOpenNavigator newInstance(PaymentNavigator navigator) {
    return new PaymentOpenNavigator(navigator);
  }
}
