package app.di12;

import com.braredor.kmm.client.user.UserPictureManager;
import locator.ServiceLocator;

/**
 * Builds a UserPictureManager through KoinUserServices. The ServiceLocator is read from the
 * provider on every get, and nothing is stored here.
 */
public final class UserPictureManagerFactory implements w80.e_2 {
   private final KoinUserServices component;
   private final n90.a_2 provider;

   public UserPictureManagerFactory(KoinUserServices component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static UserPictureManagerFactory create(KoinUserServices component, n90.a_2 provider) {
      return new UserPictureManagerFactory(component, provider);
   }

   public static UserPictureManager provideUserPictureManager(KoinUserServices instance, ServiceLocator provider) {
      return (UserPictureManager) w80.i_2.e(instance.provideUserPictureManager(provider));
   }

   @Override
   public UserPictureManager get() {
      // The provider must supply a ServiceLocator, or this cast throws ClassCastException.
      return provideUserPictureManager(this.component, (ServiceLocator) this.provider.get());
   }
}
