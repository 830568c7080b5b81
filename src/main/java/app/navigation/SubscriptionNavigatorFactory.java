/*
 * Injection factory for SubscriptionNavigator, built from a ChatNavigator and the app.navigation2
 * PaymentNavigator.
 */
package app.navigation;

import inject.Factory;
import inject.DaggerProvider;
import app.navigation2.ChatNavigator;
import app.navigation2.PaymentNavigator;

public final class SubscriptionNavigatorFactory implements Factory<SubscriptionNavigator> {
  private final DaggerProvider<ChatNavigator> providerA;

  /**
   * The PaymentNavigator import shadows this package's PaymentNavigator. This field therefore
   * holds the navigation2 type, not the type that PaymentNavigatorFactory produces.
   */
  private final DaggerProvider<PaymentNavigator> providerB;

  public SubscriptionNavigatorFactory(DaggerProvider<ChatNavigator> providerA,
      DaggerProvider<PaymentNavigator> providerB) {
    this.providerA = providerA;
    this.providerB = providerB;
  }

  public static SubscriptionNavigatorFactory create(DaggerProvider<ChatNavigator> providerA,
      DaggerProvider<PaymentNavigator> providerB) {
    return new SubscriptionNavigatorFactory(providerA, providerB);
  }

  /**
   * Builds a new instance from dependencies the caller holds, with the chat navigator first.
   */
  public static SubscriptionNavigator newInstance(ChatNavigator a, PaymentNavigator b) {
    return new SubscriptionNavigator(a, b);
  }

  @Override
  public SubscriptionNavigator get() {
    // Resolves both providers once per call, in field order.
    return newInstance(providerA.get(), providerB.get());
  }
}
