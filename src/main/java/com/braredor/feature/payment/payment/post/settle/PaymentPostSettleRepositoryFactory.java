package com.braredor.feature.payment.payment.post.settle;

import android.app.Application;

import app.errors.ApiErrorMessages;

import com.braredor.kmm.client.device.DeviceSettingManager;
import com.braredor.kmm.client.remote.RemoteCounter;
import com.braredor.kmm.client.remote.RemoteUrls;
import com.braredor.manager.StripePaymentManager;

import n90.a_2;

/**
 * Supplies a new SettleViewModel on every get() from six providers. Nothing is cached between
 * calls.
 */
public final class PaymentPostSettleRepositoryFactory implements w80.e_2 {

   private final a_2 sessionManagerProvider;
   private final a_2 remoteUrlsProvider;
   private final a_2 remoteCounterProvider;
   private final a_2 deviceInfoProvider;
   private final a_2 applicationProvider;
   /**
    * get() casts this provider's value to ApiErrorMessages, so it must supply error messages
    * whatever the field name says.
    */
   private final a_2 analyticsProvider;


   public PaymentPostSettleRepositoryFactory(a_2 sessionManagerProvider, a_2 remoteUrlsProvider, a_2 remoteCounterProvider, a_2 deviceInfoProvider, a_2 applicationProvider, a_2 analyticsProvider) {
      this.sessionManagerProvider = sessionManagerProvider;
      this.remoteUrlsProvider = remoteUrlsProvider;
      this.remoteCounterProvider = remoteCounterProvider;
      this.deviceInfoProvider = deviceInfoProvider;
      this.applicationProvider = applicationProvider;
      this.analyticsProvider = analyticsProvider;
   }

   public static PaymentPostSettleRepositoryFactory create(a_2 sessionManagerProvider, a_2 remoteUrlsProvider, a_2 remoteCounterProvider, a_2 deviceInfoProvider, a_2 applicationProvider, a_2 analyticsProvider) {
      return new PaymentPostSettleRepositoryFactory(sessionManagerProvider, remoteUrlsProvider, remoteCounterProvider, deviceInfoProvider, applicationProvider, analyticsProvider);
   }

   public static SettleViewModel newInstance(StripePaymentManager sessionManager, RemoteUrls remoteUrls, RemoteCounter remoteCounter, DeviceSettingManager deviceInfo, Application application, ApiErrorMessages errorMessages) {
      return new SettleViewModel(sessionManager, remoteUrls, remoteCounter, deviceInfo, application, errorMessages);
   }

   @Override
   public SettleViewModel get() {
      // Providers are cast by position, not by field name. Any provider giving another type throws
      // ClassCastException at run time.
      return newInstance((StripePaymentManager)this.sessionManagerProvider.get(), (RemoteUrls)this.remoteUrlsProvider.get(), (RemoteCounter)this.remoteCounterProvider.get(), (DeviceSettingManager)this.deviceInfoProvider.get(), (Application)this.applicationProvider.get(), (ApiErrorMessages)this.analyticsProvider.get());
   }
}
