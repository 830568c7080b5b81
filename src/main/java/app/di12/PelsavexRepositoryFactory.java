package app.di12;

import pelsavex.PelsavexRepository2;
import org.koin.core.KoinApplication;

/**
 * Builds a PelsavexRepository2 through ServiceProvider. The KoinApplication is fetched from the
 * provider on each get, and no result is kept.
 */
public final class PelsavexRepositoryFactory implements dagger.internal.Factory {
   private final ServiceProvider component;
   private final javax.inject.Provider provider;

   public PelsavexRepositoryFactory(ServiceProvider component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static PelsavexRepository2 providePelsavexRepository(ServiceProvider instance, KoinApplication provider) {
      return (PelsavexRepository2) dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePelsavexRepository(provider));
   }

   public static PelsavexRepositoryFactory create(ServiceProvider component, javax.inject.Provider provider) {
      return new PelsavexRepositoryFactory(component, provider);
   }

   @Override
   public PelsavexRepository2 get() {
      // The provider must yield a KoinApplication, or this cast throws ClassCastException.
      return providePelsavexRepository(this.component, (KoinApplication) this.provider.get());
   }
}
