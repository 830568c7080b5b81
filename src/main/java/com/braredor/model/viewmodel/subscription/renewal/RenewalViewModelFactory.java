/*
 * Supplies SubscriptionRenewalViewModel to a Dagger graph. It combines an AppExecutors with the
 * same UserRepository and StripePaymentManager pair that RenewalFactory passes to
 * RenewalCheckoutViewModel. The constructor or create stores three providers, and get resolves and
 * casts each one and hands them to provideViewModel, which builds a new instance on every call.
 */
package com.braredor.model.viewmodel.subscription.renewal;

import com.braredor.manager.StripePaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.state.AppExecutors;

import user.UserRepository;

public final class RenewalViewModelFactory implements Factory {
  private final Provider billing;

  private final Provider cache;

  private final Provider session;

  /**
   * The order is cache (AppExecutors), billing (UserRepository), session (StripePaymentManager).
   * A mismatched provider surfaces as a ClassCastException in get.
   */
  public RenewalViewModelFactory(Provider cache, Provider billing, Provider session) {
    this.cache = cache;
    this.billing = billing;
    this.session = session;
  }

  public static RenewalViewModelFactory create(Provider cache, Provider billing, Provider session) {
    return new RenewalViewModelFactory(cache, billing, session);
  }

  public static SubscriptionRenewalViewModel provideViewModel(AppExecutors appExecutors, UserRepository userRepository2, StripePaymentManager stripePaymentManager) {
    return new SubscriptionRenewalViewModel(appExecutors, userRepository2, stripePaymentManager);
  }

  @Override
  public SubscriptionRenewalViewModel get() {
    // Each get call calls all three providers, so whether instances are shared depends on how
    // those providers scope what they return.
    return provideViewModel((AppExecutors) cache.get(), (UserRepository) billing.get(), (StripePaymentManager) session.get());
  }
}
