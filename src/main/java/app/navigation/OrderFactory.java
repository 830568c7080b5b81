package app.navigation;

import app.navigation2.PaymentNavigator;
import n90.a_2;
import w80.e_2;

/**
 * Wraps the PaymentNavigator from its single provider in a PaymentFlowNavigator. Each get() call
 * constructs a new instance.
 */
public final class OrderFactory implements e_2 {
  private final a_2 dependencyProvider;

  public OrderFactory(a_2 dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PaymentFlowNavigator get() {
    return newInstance((PaymentNavigator) dependencyProvider.get());
  }

  public static OrderFactory create(a_2 dependencyProvider) {
    return new OrderFactory(dependencyProvider);
  }

  public static PaymentFlowNavigator newInstance(PaymentNavigator router) {
    return new PaymentFlowNavigator(router);
  }
}
