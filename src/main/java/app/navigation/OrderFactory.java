/*
 * Builds PaymentFlowNavigator objects for Dagger. get() takes a PaymentNavigator from the held
 * provider, and newInstance passes it to a new navigator on every call.
 */
package app.navigation;

import app.navigation2.PaymentNavigator;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class OrderFactory implements Factory {
  private final Provider dependencyProvider;

  public OrderFactory(Provider dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PaymentFlowNavigator get() {
    // The cast fails with ClassCastException if the provider yields another type.
    return newInstance((PaymentNavigator) dependencyProvider.get());
  }

  public static OrderFactory create(Provider dependencyProvider) {
    return new OrderFactory(dependencyProvider);
  }

  public static PaymentFlowNavigator newInstance(PaymentNavigator router) {
    return new PaymentFlowNavigator(router);
  }
}
