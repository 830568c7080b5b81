package app.di12;

import com.braredor.kmm.client.user.UserPictureManager;
import org.koin.core.KoinApplication;

/**
 * Builds a UserPictureManager through KoinUserServices. The KoinApplication is read from the
 * provider on every get, and nothing is stored here.
 */
public final class UserPictureManagerFactory implements dagger.internal.Factory {
   private final KoinUserServices component;
   private final javax.inject.Provider provider;

   public UserPictureManagerFactory(KoinUserServices component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static UserPictureManagerFactory create(KoinUserServices component, javax.inject.Provider provider) {
      return new UserPictureManagerFactory(component, provider);
   }

   public static UserPictureManager provideUserPictureManager(KoinUserServices instance, KoinApplication provider) {
      return (UserPictureManager) dagger.internal.Preconditions.checkNotNullFromProvides(instance.getUserPictureManager(provider));
   }

   @Override
   public UserPictureManager get() {
      // The provider must supply a KoinApplication, or this cast throws ClassCastException.
      return provideUserPictureManager(this.component, (KoinApplication) this.provider.get());
   }
}
