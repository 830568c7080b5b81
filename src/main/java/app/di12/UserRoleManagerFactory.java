package app.di12;

import com.braredor.kmm.client.user.UserRoleManager;
import org.koin.core.KoinApplication;

/**
 * Builds a UserRoleManager through KoinUserServices. The KoinApplication is read from the provider
 * on every get, and nothing is cached.
 */
public final class UserRoleManagerFactory implements dagger.internal.Factory {
   private final KoinUserServices component;
   private final javax.inject.Provider provider;

   public UserRoleManagerFactory(KoinUserServices component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static UserRoleManagerFactory create(KoinUserServices component, javax.inject.Provider provider) {
      return new UserRoleManagerFactory(component, provider);
   }

   public static UserRoleManager provideUserRoleManager(KoinUserServices instance, KoinApplication provider) {
      return (UserRoleManager) dagger.internal.Preconditions.checkNotNullFromProvides(instance.getUserRoleManager(provider));
   }

   @Override
   public UserRoleManager get() {
      // The provider must yield a KoinApplication, or this cast throws ClassCastException.
      return provideUserRoleManager(this.component, (KoinApplication) this.provider.get());
   }
}
