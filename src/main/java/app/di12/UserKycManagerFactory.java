package app.di12;

import com.braredor.kmm.client.user.UserKycManager;
import org.koin.core.KoinApplication;

/**
 * Builds a UserKycManager through KoinUserServices, reading the KoinApplication from the provider
 * on every get.
 */
public final class UserKycManagerFactory implements dagger.internal.Factory {
   private final KoinUserServices component;
   private final javax.inject.Provider provider;

   public UserKycManagerFactory(KoinUserServices component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static UserKycManagerFactory create(KoinUserServices component, javax.inject.Provider provider) {
      return new UserKycManagerFactory(component, provider);
   }

   public static UserKycManager provideUserKycManager(KoinUserServices instance, KoinApplication provider) {
      return (UserKycManager) dagger.internal.Preconditions.checkNotNullFromProvides(instance.getUserKycManager(provider));
   }

   @Override
   public UserKycManager get() {
      // The provider must yield a KoinApplication, or this cast throws ClassCastException.
      return provideUserKycManager(this.component, (KoinApplication) this.provider.get());
   }
}
