package app.di12;

import elderel.repository.ElderelRepository;
import org.koin.core.KoinApplication;

/**
 * Builds a ElderelRepository through ServiceProvider. The KoinApplication is fetched from the
 * provider on each get, and no result is kept.
 */
public final class ElderelRepositoryFactory implements dagger.internal.Factory {
   private final ServiceProvider component;
   private final javax.inject.Provider provider;

   public ElderelRepositoryFactory(ServiceProvider component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ElderelRepository provideElderelRepository(ServiceProvider instance, KoinApplication provider) {
      return (ElderelRepository) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideElderelRepository(provider));
   }

   public static ElderelRepositoryFactory create(ServiceProvider component, javax.inject.Provider provider) {
      return new ElderelRepositoryFactory(component, provider);
   }

   @Override
   public ElderelRepository get() {
      // The provider must yield a KoinApplication, or this cast throws ClassCastException.
      return provideElderelRepository(this.component, (KoinApplication) this.provider.get());
   }
}
