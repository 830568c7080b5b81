/*
 * Supplies SubscriptionStatusViewModel to a Dagger graph from an AppExecutors, a ConfigFlowSource
 * and a PaymentIntentRepository2, each resolved from its own provider. Unlike
 * SubscriptionInfoAppFactory in the same package, it takes no Application.
 */
package com.braredor.model.viewmodel.subscription.info;

import app.config.flow.ConfigFlowSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.payment.repository.PaymentIntentRepository2;

import app.state.AppExecutors;

/**
 * Builds a SubscriptionStatusViewModel, a new one on each get call.
 */
public final class SubscriptionInfoFactory implements Factory {
  private final Provider billing;

  private final Provider cache;

  private final Provider pricing;

  /**
   * The order is cache (AppExecutors), billing (ConfigFlowSource), pricing
   * (PaymentIntentRepository2), matching the casts in get. Those casts are the only type check,
   * and it runs when get runs.
   */
  public SubscriptionInfoFactory(Provider cache, Provider billing, Provider pricing) {
    this.cache = cache;
    this.billing = billing;
    this.pricing = pricing;
  }

  public static SubscriptionInfoFactory create(Provider cache, Provider billing, Provider pricing) {
    return new SubscriptionInfoFactory(cache, billing, pricing);
  }

  public static SubscriptionStatusViewModel provideViewModel(AppExecutors appExecutors, ConfigFlowSource configFlowSource, PaymentIntentRepository2 paymentIntentRepository2) {
    return new SubscriptionStatusViewModel(appExecutors, configFlowSource, paymentIntentRepository2);
  }

  @Override
  public SubscriptionStatusViewModel get() {
    return provideViewModel((AppExecutors) cache.get(), (ConfigFlowSource) billing.get(), (PaymentIntentRepository2) pricing.get());
  }
}
