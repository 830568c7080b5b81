package app.di12;

import pelsavex.PelsavexRepository2;
import locator.ServiceLocator;

/**
 * Builds a PelsavexRepository2 through ServiceProvider. The ServiceLocator is fetched from the
 * provider on each get, and no result is kept.
 */
public final class PelsavexRepositoryFactory implements dagger.internal.Factory {
   private final ServiceProvider component;
   private final javax.inject.Provider provider;

   public PelsavexRepositoryFactory(ServiceProvider component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static PelsavexRepository2 providePelsavexRepository(ServiceProvider instance, ServiceLocator provider) {
      return (PelsavexRepository2) dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePelsavexRepository(provider));
   }

   public static PelsavexRepositoryFactory create(ServiceProvider component, javax.inject.Provider provider) {
      return new PelsavexRepositoryFactory(component, provider);
   }

   @Override
   public PelsavexRepository2 get() {
      // The provider must yield a ServiceLocator, or this cast throws ClassCastException.
      return providePelsavexRepository(this.component, (ServiceLocator) this.provider.get());
   }
}
