/*
 * Injection factory for SubscriptionResultNavigator2, built from a ChatNavigator and a
 * StripePaymentManager.
 */
package app.navigation;

import com.braredor.manager.StripePaymentManager;
import inject.Factory;
import inject.DaggerProvider;
import app.navigation2.ChatNavigator;

/**
 * Unlike SubscriptionResultNavigatorFactory, this factory takes a StripePaymentManager instead of a
 * RoadSolver as its second dependency.
 */
public final class SubscriptionResultNavigator2Factory implements Factory<SubscriptionResultNavigator2> {
  private final DaggerProvider<ChatNavigator> providerA;

  /**
   * The payment manager provider is resolved only inside get() and passed as the second
   * constructor argument.
   */
  private final DaggerProvider<StripePaymentManager> providerB;

  public SubscriptionResultNavigator2Factory(DaggerProvider<ChatNavigator> providerA, DaggerProvider<StripePaymentManager> providerB) {
    this.providerA = providerA;
    this.providerB = providerB;
  }

  public static SubscriptionResultNavigator2Factory create(DaggerProvider<ChatNavigator> providerA,
      DaggerProvider<StripePaymentManager> providerB) {
    return new SubscriptionResultNavigator2Factory(providerA, providerB);
  }

  /**
   * Direct path for callers that already hold both dependencies; each call returns a new instance.
   */
  public static SubscriptionResultNavigator2 newInstance(ChatNavigator a, StripePaymentManager b) {
    return new SubscriptionResultNavigator2(a, b);
  }

  @Override
  public SubscriptionResultNavigator2 get() {
    // Resolves the chat navigator provider, then the payment manager provider, once each per call.
    return newInstance(providerA.get(), providerB.get());
  }
}
