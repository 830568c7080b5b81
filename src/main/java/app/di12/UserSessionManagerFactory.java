package app.di12;

import com.braredor.kmm.client.user.UserSessionManager;
import locator.ServiceLocator;

/**
 * Builds a UserSessionManager through KoinUserServices. The ServiceLocator is read from the
 * provider on every get, and nothing is cached here.
 */
public final class UserSessionManagerFactory implements w80.e_2 {
   private final KoinUserServices component;
   private final n90.a_2 provider;

   public UserSessionManagerFactory(KoinUserServices component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static UserSessionManagerFactory create(KoinUserServices component, n90.a_2 provider) {
      return new UserSessionManagerFactory(component, provider);
   }

   public static UserSessionManager provideUserSessionManager(KoinUserServices instance, ServiceLocator provider) {
      return (UserSessionManager) w80.i_2.e(instance.provideUserSessionManager(provider));
   }

   @Override
   public UserSessionManager get() {
      // The provider must supply a ServiceLocator, or this cast throws ClassCastException.
      return provideUserSessionManager(this.component, (ServiceLocator) this.provider.get());
   }
}
