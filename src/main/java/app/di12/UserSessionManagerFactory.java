package app.di12;

import com.braredor.kmm.client.user.UserSessionManager;
import org.koin.core.KoinApplication;

/**
 * Builds a UserSessionManager through KoinUserServices. The KoinApplication is read from the
 * provider on every get, and nothing is cached here.
 */
public final class UserSessionManagerFactory implements dagger.internal.Factory {
   private final KoinUserServices component;
   private final javax.inject.Provider provider;

   public UserSessionManagerFactory(KoinUserServices component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static UserSessionManagerFactory create(KoinUserServices component, javax.inject.Provider provider) {
      return new UserSessionManagerFactory(component, provider);
   }

   public static UserSessionManager provideUserSessionManager(KoinUserServices instance, KoinApplication provider) {
      return (UserSessionManager) dagger.internal.Preconditions.checkNotNullFromProvides(instance.getUserSessionManager(provider));
   }

   @Override
   public UserSessionManager get() {
      // The provider must supply a KoinApplication, or this cast throws ClassCastException.
      return provideUserSessionManager(this.component, (KoinApplication) this.provider.get());
   }
}
