package app.di12;

import elderel.repository.ElderelRepository;
import locator.ServiceLocator;

/**
 * Builds a ElderelRepository through ServiceProvider. The ServiceLocator is fetched from the
 * provider on each get, and no result is kept.
 */
public final class ElderelRepositoryFactory implements w80.e_2 {
   private final ServiceProvider component;
   private final n90.a_2 provider;

   public ElderelRepositoryFactory(ServiceProvider component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ElderelRepository provideElderelRepository(ServiceProvider instance, ServiceLocator provider) {
      return (ElderelRepository) w80.i_2.e(instance.provideElderelRepository(provider));
   }

   public static ElderelRepositoryFactory create(ServiceProvider component, n90.a_2 provider) {
      return new ElderelRepositoryFactory(component, provider);
   }

   @Override
   public ElderelRepository get() {
      // The provider must yield a ServiceLocator, or this cast throws ClassCastException.
      return provideElderelRepository(this.component, (ServiceLocator) this.provider.get());
   }
}
