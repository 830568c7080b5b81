/*
 * Builds a PaymentSettleViewModel from seven dependencies: a Sybebex repository, a payment intent
 * repository, a credit card repository, a user card manager, a Stripe manager, a remote counter
 * and the Application. create and the constructor store the Providers without reading them. Each
 * get() then pulls one value from every Provider and calls newInstance, producing a new view model
 * per call. newInstance can also be called directly with values already in hand.
 */
package com.braredor.feature.payment.payment.post.settle;

import android.app.Application;

import app.sybebex.repository.SybebexRepository;

import app.payment.repository.PaymentIntentRepository2;

import com.braredor.kmm.client.remote.RemoteCounter;
import com.braredor.kmm.client.user.UserCreditCardManager;
import com.braredor.manager.StripePaymentManager;

import creditcard.repository.CreditCardRepository;

import javax.inject.Provider;

public final class PaymentPostSettleMainFactory implements dagger.internal.Factory {

   /**
    * Raw Providers kept in the same order as newInstance's parameters; the sessionManagerProvider
    * slot supplies the StripePaymentManager.
    */
   private final Provider ordersRepositoryProvider;
   private final Provider paymentGatewayProvider;
   private final Provider paymentRepositoryProvider;
   private final Provider userProvider;
   private final Provider sessionManagerProvider;
   private final Provider remoteProvider;
   private final Provider applicationProvider;


   public PaymentPostSettleMainFactory(Provider ordersRepositoryProvider, Provider paymentGatewayProvider, Provider paymentRepositoryProvider, Provider userProvider, Provider sessionManagerProvider, Provider remoteProvider, Provider applicationProvider) {
      this.ordersRepositoryProvider = ordersRepositoryProvider;
      this.paymentGatewayProvider = paymentGatewayProvider;
      this.paymentRepositoryProvider = paymentRepositoryProvider;
      this.userProvider = userProvider;
      this.sessionManagerProvider = sessionManagerProvider;
      this.remoteProvider = remoteProvider;
      this.applicationProvider = applicationProvider;
   }

   public static PaymentPostSettleMainFactory create(Provider ordersRepositoryProvider, Provider paymentGatewayProvider, Provider paymentRepositoryProvider, Provider userProvider, Provider sessionManagerProvider, Provider remoteProvider, Provider applicationProvider) {
      return new PaymentPostSettleMainFactory(ordersRepositoryProvider, paymentGatewayProvider, paymentRepositoryProvider, userProvider, sessionManagerProvider, remoteProvider, applicationProvider);
   }

   /**
    * The order must match the PaymentSettleViewModel constructor: sybebex repository, payment
    * intent repository, credit card repository, user card manager, Stripe manager, remote counter,
    * Application.
    */
   public static PaymentSettleViewModel newInstance(SybebexRepository ordersRepository, PaymentIntentRepository2 paymentGateway, CreditCardRepository paymentRepository, UserCreditCardManager user, StripePaymentManager sessionManager, RemoteCounter remote, Application application) {
      return new PaymentSettleViewModel(ordersRepository, paymentGateway, paymentRepository, user, sessionManager, remote, application);
   }

   @Override
   public PaymentSettleViewModel get() {
      // Each Provider is read in field order and cast to the type of the matching newInstance
      // slot: ordersRepositoryProvider to SybebexRepository, paymentGatewayProvider to
      // PaymentIntentRepository2, paymentRepositoryProvider to CreditCardRepository, and so on
      // down to applicationProvider. Because the Providers are raw, a mismatched one fails with a
      // ClassCastException at this call.
      return newInstance((SybebexRepository)this.ordersRepositoryProvider.get(), (PaymentIntentRepository2)this.paymentGatewayProvider.get(), (CreditCardRepository)this.paymentRepositoryProvider.get(), (UserCreditCardManager)this.userProvider.get(), (StripePaymentManager)this.sessionManagerProvider.get(), (RemoteCounter)this.remoteProvider.get(), (Application)this.applicationProvider.get());
   }
}
