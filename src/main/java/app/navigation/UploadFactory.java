/*
 * Builds PaymentHomeNavigator objects for Dagger. get() takes a PaymentNavigator from the single
 * provider, and newInstance passes it to a new navigator on every call.
 */
package app.navigation;

import app.navigation2.PaymentNavigator;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class UploadFactory implements Factory {
  private final Provider dependencyProvider;

  public UploadFactory(Provider dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public PaymentHomeNavigator get() {
    // A provider of another type fails this cast with ClassCastException.
    return newInstance((PaymentNavigator) dependencyProvider.get());
  }

  public static UploadFactory create(Provider dependencyProvider) {
    return new UploadFactory(dependencyProvider);
  }

  public static PaymentHomeNavigator newInstance(PaymentNavigator activity) {
    return new PaymentHomeNavigator(activity);
  }
}
