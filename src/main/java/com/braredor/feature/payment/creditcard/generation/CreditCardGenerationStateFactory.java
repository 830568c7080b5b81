package com.braredor.feature.payment.creditcard.generation;

import android.app.Application;

import creditcard.repository.CreditCardRepository;

import n90.a_2;

/**
 * Makes a new CreditCardGenerationViewModel2 on every get() from a credit card repository and the
 * Application. Nothing is cached.
 */
public final class CreditCardGenerationStateFactory implements w80.e_2 {

   private final a_2 paymentRepositoryProvider;
   private final a_2 applicationProvider;


   public CreditCardGenerationStateFactory(a_2 paymentRepositoryProvider, a_2 applicationProvider) {
      this.paymentRepositoryProvider = paymentRepositoryProvider;
      this.applicationProvider = applicationProvider;
   }

   public static CreditCardGenerationStateFactory create(a_2 paymentRepositoryProvider, a_2 applicationProvider) {
      return new CreditCardGenerationStateFactory(paymentRepositoryProvider, applicationProvider);
   }

   public static CreditCardGenerationViewModel2 newInstance(CreditCardRepository paymentRepository, Application application) {
      return new CreditCardGenerationViewModel2(paymentRepository, application);
   }

   @Override
   public CreditCardGenerationViewModel2 get() {
      // Arguments follow newInstance order: repository first, Application second. A wrong provider
      // type fails here at run time.
      return newInstance((CreditCardRepository)this.paymentRepositoryProvider.get(), (Application)this.applicationProvider.get());
   }
}
