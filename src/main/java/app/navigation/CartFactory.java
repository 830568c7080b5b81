package app.navigation;

import app.navigation2.PaymentNavigator;
import n90.a_2;
import w80.e_2;

/**
 * Wraps the PaymentNavigator from its single provider in a PaymentSetupNavigator. Each get() call
 * constructs a new instance.
 */
public final class CartFactory implements e_2 {
  private final a_2 dependencyProvider;

  public CartFactory(a_2 dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PaymentSetupNavigator get() {
    return newInstance((PaymentNavigator) dependencyProvider.get());
  }

  public static CartFactory create(a_2 dependencyProvider) {
    return new CartFactory(dependencyProvider);
  }

  public static PaymentSetupNavigator newInstance(PaymentNavigator router) {
    return new PaymentSetupNavigator(router);
  }
}
