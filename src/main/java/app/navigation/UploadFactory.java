package app.navigation;

import app.navigation2.PaymentNavigator;
import n90.a_2;
import w80.e_2;

/**
 * Wraps the PaymentNavigator from its single provider in a PaymentHomeNavigator. Each get() call
 * constructs a new instance.
 */
public final class UploadFactory implements e_2 {
  private final a_2 dependencyProvider;

  public UploadFactory(a_2 dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PaymentHomeNavigator get() {
    return newInstance((PaymentNavigator) dependencyProvider.get());
  }

  public static UploadFactory create(a_2 dependencyProvider) {
    return new UploadFactory(dependencyProvider);
  }

  public static PaymentHomeNavigator newInstance(PaymentNavigator activity) {
    return new PaymentHomeNavigator(activity);
  }
}
