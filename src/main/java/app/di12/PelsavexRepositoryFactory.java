package app.di12;

import pelsavex.PelsavexRepository2;
import locator.ServiceLocator;

/**
 * Builds a PelsavexRepository2 through ServiceProvider. The ServiceLocator is fetched from the
 * provider on each get, and no result is kept.
 */
public final class PelsavexRepositoryFactory implements w80.e_2 {
   private final ServiceProvider component;
   private final n90.a_2 provider;

   public PelsavexRepositoryFactory(ServiceProvider component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static PelsavexRepository2 providePelsavexRepository(ServiceProvider instance, ServiceLocator provider) {
      return (PelsavexRepository2) w80.i_2.e(instance.providePelsavexRepository(provider));
   }

   public static PelsavexRepositoryFactory create(ServiceProvider component, n90.a_2 provider) {
      return new PelsavexRepositoryFactory(component, provider);
   }

   @Override
   public PelsavexRepository2 get() {
      // The provider must yield a ServiceLocator, or this cast throws ClassCastException.
      return providePelsavexRepository(this.component, (ServiceLocator) this.provider.get());
   }
}
