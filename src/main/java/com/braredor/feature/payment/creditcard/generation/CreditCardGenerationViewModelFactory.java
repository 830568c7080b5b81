package com.braredor.feature.payment.creditcard.generation;

import android.app.Application;

import com.braredor.kmm.client.user.UserCreditCardManager;

import creditcard.repository.CreditCardRepository;

import n90.a_2;

/**
 * Makes a new CreditCardGenerationViewModel on every get() and caches nothing, so each call asks
 * all three providers again.
 */
public final class CreditCardGenerationViewModelFactory implements w80.e_2 {

   private final a_2 paymentRepositoryProvider;
   private final a_2 userProvider;
   private final a_2 applicationProvider;


   public CreditCardGenerationViewModelFactory(a_2 paymentRepositoryProvider, a_2 userProvider, a_2 applicationProvider) {
      this.paymentRepositoryProvider = paymentRepositoryProvider;
      this.userProvider = userProvider;
      this.applicationProvider = applicationProvider;
   }

   public static CreditCardGenerationViewModelFactory create(a_2 paymentRepositoryProvider, a_2 userProvider, a_2 applicationProvider) {
      return new CreditCardGenerationViewModelFactory(paymentRepositoryProvider, userProvider, applicationProvider);
   }

   public static CreditCardGenerationViewModel newInstance(CreditCardRepository paymentRepository, UserCreditCardManager user, Application application) {
      return new CreditCardGenerationViewModel(paymentRepository, user, application);
   }

   @Override
   public CreditCardGenerationViewModel get() {
      // The casts are checked only at run time. A provider giving another type throws
      // ClassCastException here, before any view model exists.
      return newInstance((CreditCardRepository)this.paymentRepositoryProvider.get(), (UserCreditCardManager)this.userProvider.get(), (Application)this.applicationProvider.get());
   }
}
