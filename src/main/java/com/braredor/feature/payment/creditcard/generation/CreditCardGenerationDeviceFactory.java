/*
 * Builds a CreditCardGenerationViewModel3 from a StripePaymentManager, a DeviceSettingManager and
 * the Application. The three Providers are stored at construction but read only inside get(),
 * which asks each one for a value and passes the results to newInstance, so every get() call
 * yields a new view model.
 */
package com.braredor.feature.payment.creditcard.generation;

import android.app.Application;

import com.braredor.kmm.client.device.DeviceSettingManager;
import com.braredor.manager.StripePaymentManager;

import javax.inject.Provider;

public final class CreditCardGenerationDeviceFactory implements dagger.internal.Factory {

   private final Provider managerProvider;
   private final Provider deviceInfoProvider;
   private final Provider applicationProvider;


   public CreditCardGenerationDeviceFactory(Provider managerProvider, Provider deviceInfoProvider, Provider applicationProvider) {
      this.managerProvider = managerProvider;
      this.deviceInfoProvider = deviceInfoProvider;
      this.applicationProvider = applicationProvider;
   }

   public static CreditCardGenerationDeviceFactory create(Provider managerProvider, Provider deviceInfoProvider, Provider applicationProvider) {
      return new CreditCardGenerationDeviceFactory(managerProvider, deviceInfoProvider, applicationProvider);
   }

   public static CreditCardGenerationViewModel3 newInstance(StripePaymentManager manager, DeviceSettingManager deviceInfo, Application application) {
      return new CreditCardGenerationViewModel3(manager, deviceInfo, application);
   }

   @Override
   public CreditCardGenerationViewModel3 get() {
      // The Providers are raw, so each result is cast here; a provider that returns the wrong type
      // fails at this call with a ClassCastException, not when the factory is constructed.
      return newInstance((StripePaymentManager)this.managerProvider.get(), (DeviceSettingManager)this.deviceInfoProvider.get(), (Application)this.applicationProvider.get());
   }
}
