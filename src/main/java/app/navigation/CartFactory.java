/*
 * Builds PaymentSetupNavigator objects for Dagger. get() fetches a PaymentNavigator from the
 * single provider, and newInstance passes it to a new navigator on every call.
 */
package app.navigation;

import app.navigation2.PaymentNavigator;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class CartFactory implements Factory {
  private final Provider dependencyProvider;

  public CartFactory(Provider dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PaymentSetupNavigator get() {
    // A provider that yields any other type fails this cast with ClassCastException.
    return newInstance((PaymentNavigator) dependencyProvider.get());
  }

  public static CartFactory create(Provider dependencyProvider) {
    return new CartFactory(dependencyProvider);
  }

  public static PaymentSetupNavigator newInstance(PaymentNavigator router) {
    return new PaymentSetupNavigator(router);
  }
}
