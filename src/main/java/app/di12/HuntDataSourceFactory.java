package app.di12;

import app.hunt.repository.HuntDataSource;
import org.koin.core.KoinApplication;

/**
 * Builds a HuntDataSource through ServiceProvider, fetching the KoinApplication from the provider
 * on each get.
 */
public final class HuntDataSourceFactory implements dagger.internal.Factory {
   private final ServiceProvider component;
   private final javax.inject.Provider provider;

   public HuntDataSourceFactory(ServiceProvider component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static HuntDataSource provideHuntDataSource(ServiceProvider instance, KoinApplication provider) {
      return (HuntDataSource) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideHuntDataSource(provider));
   }

   public static HuntDataSourceFactory create(ServiceProvider component, javax.inject.Provider provider) {
      return new HuntDataSourceFactory(component, provider);
   }

   @Override
   public HuntDataSource get() {
      // The provider must yield a KoinApplication, or this cast throws ClassCastException.
      return provideHuntDataSource(this.component, (KoinApplication) this.provider.get());
   }
}
