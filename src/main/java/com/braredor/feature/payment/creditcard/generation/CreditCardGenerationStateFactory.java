/*
 * Supplies a new CreditCardGenerationViewModel2, built from a CreditCardRepository and the
 * Application, each time get() is called. create and the constructor only keep the two Providers;
 * nothing is fetched until get().
 */
package com.braredor.feature.payment.creditcard.generation;

import android.app.Application;

import creditcard.repository.CreditCardRepository;

import javax.inject.Provider;

public final class CreditCardGenerationStateFactory implements dagger.internal.Factory {

   private final Provider paymentRepositoryProvider;
   private final Provider applicationProvider;


   public CreditCardGenerationStateFactory(Provider paymentRepositoryProvider, Provider applicationProvider) {
      this.paymentRepositoryProvider = paymentRepositoryProvider;
      this.applicationProvider = applicationProvider;
   }

   public static CreditCardGenerationStateFactory create(Provider paymentRepositoryProvider, Provider applicationProvider) {
      return new CreditCardGenerationStateFactory(paymentRepositoryProvider, applicationProvider);
   }

   public static CreditCardGenerationViewModel2 newInstance(CreditCardRepository paymentRepository, Application application) {
      return new CreditCardGenerationViewModel2(paymentRepository, application);
   }

   @Override
   public CreditCardGenerationViewModel2 get() {
      // Argument order matters: the repository provider feeds the first constructor slot and the
      // application provider the second, and each is cast from the raw Provider.
      return newInstance((CreditCardRepository)this.paymentRepositoryProvider.get(), (Application)this.applicationProvider.get());
   }
}
