package app.navigation;

import app.navigation2.PaymentNavigator;
import n90.a_2;
import w80.e_2;

/**
 * Wraps the PaymentNavigator from its single provider in a PaymentHistoryNavigator. Each get()
 * call constructs a new instance.
 */
public final class SearchFactory implements e_2 {
  private final a_2 dependencyProvider;

  public SearchFactory(a_2 dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PaymentHistoryNavigator get() {
    return newInstance((PaymentNavigator) dependencyProvider.get());
  }

  public static SearchFactory create(a_2 dependencyProvider) {
    return new SearchFactory(dependencyProvider);
  }

  public static PaymentHistoryNavigator newInstance(PaymentNavigator activity) {
    return new PaymentHistoryNavigator(activity);
  }
}
