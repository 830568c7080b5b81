/*
 * Creates a PaymentSettleViewModel2 from a SybebexRepository, a CreditCardRepository and a
 * PaymentIntentRepository2. The constructor and create only store the three Providers. get() reads
 * all three, casts them and hands them to newInstance, which builds a new view model on each call.
 */
package com.braredor.feature.payment.payment.post.settle;

import app.sybebex.repository.SybebexRepository;

import app.payment.repository.PaymentIntentRepository2;

import creditcard.repository.CreditCardRepository;

import javax.inject.Provider;

public final class PaymentPostSettleHelperFactory implements dagger.internal.Factory {

   private final Provider ordersRepositoryProvider;
   private final Provider paymentRepositoryProvider;
   private final Provider paymentGatewayProvider;


   public PaymentPostSettleHelperFactory(Provider ordersRepositoryProvider, Provider paymentRepositoryProvider, Provider paymentGatewayProvider) {
      this.ordersRepositoryProvider = ordersRepositoryProvider;
      this.paymentRepositoryProvider = paymentRepositoryProvider;
      this.paymentGatewayProvider = paymentGatewayProvider;
   }

   public static PaymentPostSettleHelperFactory create(Provider ordersRepositoryProvider, Provider paymentRepositoryProvider, Provider paymentGatewayProvider) {
      return new PaymentPostSettleHelperFactory(ordersRepositoryProvider, paymentRepositoryProvider, paymentGatewayProvider);
   }

   /**
    * The field names speak of orders, payment and gateway. What links each Provider to a parameter
    * is only its position and the cast in get().
    */
   public static PaymentSettleViewModel2 newInstance(SybebexRepository ordersRepository, CreditCardRepository paymentRepository, PaymentIntentRepository2 paymentGateway) {
      return new PaymentSettleViewModel2(ordersRepository, paymentRepository, paymentGateway);
   }

   @Override
   public PaymentSettleViewModel2 get() {
      return newInstance((SybebexRepository)this.ordersRepositoryProvider.get(), (CreditCardRepository)this.paymentRepositoryProvider.get(), (PaymentIntentRepository2)this.paymentGatewayProvider.get());
   }
}
