package app.di12;

import com.braredor.kmm.client.user.UserKycManager;
import locator.ServiceLocator;

/**
 * Builds a UserKycManager through KoinUserServices, reading the ServiceLocator from the provider
 * on every get.
 */
public final class UserKycManagerFactory implements w80.e_2 {
   private final KoinUserServices component;
   private final n90.a_2 provider;

   public UserKycManagerFactory(KoinUserServices component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static UserKycManagerFactory create(KoinUserServices component, n90.a_2 provider) {
      return new UserKycManagerFactory(component, provider);
   }

   public static UserKycManager provideUserKycManager(KoinUserServices instance, ServiceLocator provider) {
      return (UserKycManager) w80.i_2.e(instance.provideUserKycManager(provider));
   }

   @Override
   public UserKycManager get() {
      // The provider must yield a ServiceLocator, or this cast throws ClassCastException.
      return provideUserKycManager(this.component, (ServiceLocator) this.provider.get());
   }
}
