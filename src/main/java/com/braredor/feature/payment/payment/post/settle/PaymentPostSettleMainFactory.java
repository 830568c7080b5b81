package com.braredor.feature.payment.payment.post.settle;

import android.app.Application;

import app.sybebex.repository.SybebexRepository;

import app.payment.repository.PaymentIntentRepository2;

import com.braredor.kmm.client.remote.RemoteCounter;
import com.braredor.kmm.client.user.UserCreditCardManager;
import com.braredor.manager.StripePaymentManager;

import creditcard.repository.CreditCardRepository;

import n90.a_2;

/**
 * Supplies a new PaymentSettleViewModel on every get() from seven providers. Nothing is cached, so
 * every call resolves all seven again.
 */
public final class PaymentPostSettleMainFactory implements w80.e_2 {

   private final a_2 ordersRepositoryProvider;
   private final a_2 paymentGatewayProvider;
   private final a_2 paymentRepositoryProvider;
   private final a_2 userProvider;
   private final a_2 sessionManagerProvider;
   private final a_2 remoteProvider;
   private final a_2 applicationProvider;


   public PaymentPostSettleMainFactory(a_2 ordersRepositoryProvider, a_2 paymentGatewayProvider, a_2 paymentRepositoryProvider, a_2 userProvider, a_2 sessionManagerProvider, a_2 remoteProvider, a_2 applicationProvider) {
      this.ordersRepositoryProvider = ordersRepositoryProvider;
      this.paymentGatewayProvider = paymentGatewayProvider;
      this.paymentRepositoryProvider = paymentRepositoryProvider;
      this.userProvider = userProvider;
      this.sessionManagerProvider = sessionManagerProvider;
      this.remoteProvider = remoteProvider;
      this.applicationProvider = applicationProvider;
   }

   public static PaymentPostSettleMainFactory create(a_2 ordersRepositoryProvider, a_2 paymentGatewayProvider, a_2 paymentRepositoryProvider, a_2 userProvider, a_2 sessionManagerProvider, a_2 remoteProvider, a_2 applicationProvider) {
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
      // Java evaluates these left to right. The first provider whose value is not the cast type
      // throws ClassCastException, and no view model is built.
      return newInstance((SybebexRepository)this.ordersRepositoryProvider.get(), (PaymentIntentRepository2)this.paymentGatewayProvider.get(), (CreditCardRepository)this.paymentRepositoryProvider.get(), (UserCreditCardManager)this.userProvider.get(), (StripePaymentManager)this.sessionManagerProvider.get(), (RemoteCounter)this.remoteProvider.get(), (Application)this.applicationProvider.get());
   }
}
