package app.di12;

import com.braredor.kmm.client.user.UserSsoManager;
import locator.ServiceLocator;

/**
 * Builds a UserSsoManager through KoinUserServices, reading the ServiceLocator from the provider
 * on every get.
 */
public final class UserSsoManagerFactory implements w80.e_2 {
   private final KoinUserServices component;
   private final n90.a_2 provider;

   public UserSsoManagerFactory(KoinUserServices component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static UserSsoManagerFactory create(KoinUserServices component, n90.a_2 provider) {
      return new UserSsoManagerFactory(component, provider);
   }

   public static UserSsoManager provideUserSsoManager(KoinUserServices instance, ServiceLocator provider) {
      return (UserSsoManager) w80.i_2.e(instance.provideUserSsoManager(provider));
   }

   @Override
   public UserSsoManager get() {
      // The provider must yield a ServiceLocator, or this cast throws ClassCastException.
      return provideUserSsoManager(this.component, (ServiceLocator) this.provider.get());
   }
}
