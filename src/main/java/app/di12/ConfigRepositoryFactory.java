package app.di12;

import app.config.ConfigRepository;
import org.koin.core.KoinApplication;

/**
 * Builds a ConfigRepository through ServiceProvider, fetching the KoinApplication from the provider
 * on each get.
 */
public final class ConfigRepositoryFactory implements dagger.internal.Factory {
   private final ServiceProvider component;
   private final javax.inject.Provider provider;

   public ConfigRepositoryFactory(ServiceProvider component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ConfigRepository provideConfigRepository(ServiceProvider instance, KoinApplication provider) {
      return (ConfigRepository) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideConfigRepository(provider));
   }

   public static ConfigRepositoryFactory create(ServiceProvider component, javax.inject.Provider provider) {
      return new ConfigRepositoryFactory(component, provider);
   }

   @Override
   public ConfigRepository get() {
      // The provider must yield a KoinApplication, or this cast throws ClassCastException.
      return provideConfigRepository(this.component, (KoinApplication) this.provider.get());
   }
}
