package app.di12;

import com.braredor.kmm.client.user.UserSsoManager;
import org.koin.core.KoinApplication;

/**
 * Builds a UserSsoManager through KoinUserServices, reading the KoinApplication from the provider
 * on every get.
 */
public final class UserSsoManagerFactory implements dagger.internal.Factory {
   private final KoinUserServices component;
   private final javax.inject.Provider provider;

   public UserSsoManagerFactory(KoinUserServices component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static UserSsoManagerFactory create(KoinUserServices component, javax.inject.Provider provider) {
      return new UserSsoManagerFactory(component, provider);
   }

   public static UserSsoManager provideUserSsoManager(KoinUserServices instance, KoinApplication provider) {
      return (UserSsoManager) dagger.internal.Preconditions.checkNotNullFromProvides(instance.getUserSsoManager(provider));
   }

   @Override
   public UserSsoManager get() {
      // The provider must yield a KoinApplication, or this cast throws ClassCastException.
      return provideUserSsoManager(this.component, (KoinApplication) this.provider.get());
   }
}
