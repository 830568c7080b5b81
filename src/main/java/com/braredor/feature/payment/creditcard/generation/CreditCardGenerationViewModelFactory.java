/*
 * Supplies CreditCardGenerationViewModel instances assembled from a CreditCardRepository, a
 * UserCreditCardManager and the Application. Callers can go through create plus get(), which pulls
 * fresh values from the stored Providers on every call. They can also call newInstance directly
 * with values they already hold. Both paths end in the same constructor call.
 */
package com.braredor.feature.payment.creditcard.generation;

import android.app.Application;

import com.braredor.kmm.client.user.UserCreditCardManager;

import creditcard.repository.CreditCardRepository;

import javax.inject.Provider;

public final class CreditCardGenerationViewModelFactory implements dagger.internal.Factory {

   private final Provider paymentRepositoryProvider;
   private final Provider userProvider;
   private final Provider applicationProvider;


   public CreditCardGenerationViewModelFactory(Provider paymentRepositoryProvider, Provider userProvider, Provider applicationProvider) {
      this.paymentRepositoryProvider = paymentRepositoryProvider;
      this.userProvider = userProvider;
      this.applicationProvider = applicationProvider;
   }

   public static CreditCardGenerationViewModelFactory create(Provider paymentRepositoryProvider, Provider userProvider, Provider applicationProvider) {
      return new CreditCardGenerationViewModelFactory(paymentRepositoryProvider, userProvider, applicationProvider);
   }

   /**
    * Static and Provider-free, so a view model can be built from plain values; it makes no null
    * checks and passes each argument through unchanged.
    */
   public static CreditCardGenerationViewModel newInstance(CreditCardRepository paymentRepository, UserCreditCardManager user, Application application) {
      return new CreditCardGenerationViewModel(paymentRepository, user, application);
   }

   @Override
   public CreditCardGenerationViewModel get() {
      return newInstance((CreditCardRepository)this.paymentRepositoryProvider.get(), (UserCreditCardManager)this.userProvider.get(), (Application)this.applicationProvider.get());
   }
}
