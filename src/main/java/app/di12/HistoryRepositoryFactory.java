package app.di12;

import app.history.HistoryRepository2;
import org.koin.core.KoinApplication;

/**
 * Builds a HistoryRepository2 through ServiceProvider. The KoinApplication is fetched from the
 * provider on each get, and no result is kept.
 */
public final class HistoryRepositoryFactory implements dagger.internal.Factory {
   private final ServiceProvider component;
   private final javax.inject.Provider provider;

   public HistoryRepositoryFactory(ServiceProvider component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static HistoryRepository2 provideHistoryRepository(ServiceProvider instance, KoinApplication provider) {
      return (HistoryRepository2) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideHistoryRepository(provider));
   }

   public static HistoryRepositoryFactory create(ServiceProvider component, javax.inject.Provider provider) {
      return new HistoryRepositoryFactory(component, provider);
   }

   @Override
   public HistoryRepository2 get() {
      // The provider must yield a KoinApplication, or this cast throws ClassCastException.
      return provideHistoryRepository(this.component, (KoinApplication) this.provider.get());
   }
}
