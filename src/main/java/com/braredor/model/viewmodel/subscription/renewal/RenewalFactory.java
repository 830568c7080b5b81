/*
 * Supplies RenewalCheckoutViewModel to a Dagger graph, resolving a UserRepository and a
 * StripePaymentManager from two stored providers and building a new instance on every get. create
 * wraps the constructor, and provideRenewal builds the view model from dependencies the caller
 * already holds, skipping the providers.
 */
package com.braredor.model.viewmodel.subscription.renewal;

import com.braredor.manager.StripePaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import user.UserRepository;

public final class RenewalFactory implements Factory {
  private final Provider billing;

  private final Provider session;

  /**
   * billing must supply the UserRepository and session the StripePaymentManager. The casts in get
   * check this only when get runs.
   */
  public RenewalFactory(Provider billing, Provider session) {
    this.billing = billing;
    this.session = session;
  }

  public static RenewalFactory create(Provider billing, Provider session) {
    return new RenewalFactory(billing, session);
  }

  public static RenewalCheckoutViewModel provideRenewal(UserRepository userRepository2, StripePaymentManager stripePaymentManager) {
    return new RenewalCheckoutViewModel(userRepository2, stripePaymentManager);
  }

  @Override
  public RenewalCheckoutViewModel get() {
    return provideRenewal((UserRepository) billing.get(), (StripePaymentManager) session.get());
  }
}
