/*
 * Produces a SettleViewModel from a StripePaymentManager, RemoteUrls, a RemoteCounter, a
 * DeviceSettingManager, the Application and an ApiErrorMessages. The six Providers are stored when
 * the factory is created and read only in get(). get() casts each value and passes it to
 * newInstance, so each call makes a new view model with whatever the Providers return at that
 * moment.
 */
package com.braredor.feature.payment.payment.post.settle;

import android.app.Application;

import app.errors.ApiErrorMessages;

import com.braredor.kmm.client.device.DeviceSettingManager;
import com.braredor.kmm.client.remote.RemoteCounter;
import com.braredor.kmm.client.remote.RemoteUrls;
import com.braredor.manager.StripePaymentManager;

import javax.inject.Provider;

public final class PaymentPostSettleRepositoryFactory implements dagger.internal.Factory {

   private final Provider sessionManagerProvider;
   private final Provider remoteUrlsProvider;
   private final Provider remoteCounterProvider;
   private final Provider deviceInfoProvider;
   private final Provider applicationProvider;
   /**
    * This Provider feeds the ApiErrorMessages argument, the sixth slot of newInstance, as the cast
    * in get() shows.
    */
   private final Provider analyticsProvider;


   public PaymentPostSettleRepositoryFactory(Provider sessionManagerProvider, Provider remoteUrlsProvider, Provider remoteCounterProvider, Provider deviceInfoProvider, Provider applicationProvider, Provider analyticsProvider) {
      this.sessionManagerProvider = sessionManagerProvider;
      this.remoteUrlsProvider = remoteUrlsProvider;
      this.remoteCounterProvider = remoteCounterProvider;
      this.deviceInfoProvider = deviceInfoProvider;
      this.applicationProvider = applicationProvider;
      this.analyticsProvider = analyticsProvider;
   }

   public static PaymentPostSettleRepositoryFactory create(Provider sessionManagerProvider, Provider remoteUrlsProvider, Provider remoteCounterProvider, Provider deviceInfoProvider, Provider applicationProvider, Provider analyticsProvider) {
      return new PaymentPostSettleRepositoryFactory(sessionManagerProvider, remoteUrlsProvider, remoteCounterProvider, deviceInfoProvider, applicationProvider, analyticsProvider);
   }

   public static SettleViewModel newInstance(StripePaymentManager sessionManager, RemoteUrls remoteUrls, RemoteCounter remoteCounter, DeviceSettingManager deviceInfo, Application application, ApiErrorMessages errorMessages) {
      return new SettleViewModel(sessionManager, remoteUrls, remoteCounter, deviceInfo, application, errorMessages);
   }

   @Override
   public SettleViewModel get() {
      // Providers are read left to right in constructor order. A Provider holding a value of
      // another type throws a ClassCastException here rather than when the factory is created.
      return newInstance((StripePaymentManager)this.sessionManagerProvider.get(), (RemoteUrls)this.remoteUrlsProvider.get(), (RemoteCounter)this.remoteCounterProvider.get(), (DeviceSettingManager)this.deviceInfoProvider.get(), (Application)this.applicationProvider.get(), (ApiErrorMessages)this.analyticsProvider.get());
   }
}
