package app.di12;

import app.config.ConfigRepository;
import locator.ServiceLocator;

/**
 * Builds a ConfigRepository through ServiceProvider, fetching the ServiceLocator from the provider
 * on each get.
 */
public final class ConfigRepositoryFactory implements w80.e_2 {
   private final ServiceProvider component;
   private final n90.a_2 provider;

   public ConfigRepositoryFactory(ServiceProvider component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ConfigRepository provideConfigRepository(ServiceProvider instance, ServiceLocator provider) {
      return (ConfigRepository) w80.i_2.e(instance.provideConfigRepository(provider));
   }

   public static ConfigRepositoryFactory create(ServiceProvider component, n90.a_2 provider) {
      return new ConfigRepositoryFactory(component, provider);
   }

   @Override
   public ConfigRepository get() {
      // The provider must yield a ServiceLocator, or this cast throws ClassCastException.
      return provideConfigRepository(this.component, (ServiceLocator) this.provider.get());
   }
}
