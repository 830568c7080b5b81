/*
 * Builds PaymentHistoryNavigator objects for Dagger. get() takes a PaymentNavigator from the one
 * provider, and newInstance passes it to a new navigator on every call.
 */
package app.navigation;

import app.navigation2.PaymentNavigator;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SearchFactory implements Factory {
  private final Provider dependencyProvider;

  public SearchFactory(Provider dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PaymentHistoryNavigator get() {
    // Any other provided type fails this cast with ClassCastException.
    return newInstance((PaymentNavigator) dependencyProvider.get());
  }

  public static SearchFactory create(Provider dependencyProvider) {
    return new SearchFactory(dependencyProvider);
  }

  public static PaymentHistoryNavigator newInstance(PaymentNavigator activity) {
    return new PaymentHistoryNavigator(activity);
  }
}
