package app.di12;

import com.braredor.kmm.data.config.SyncCoordinator;
import org.koin.core.KoinApplication;

/**
 * Builds a SyncCoordinator through UseCaseComponent. The KoinApplication is fetched from the
 * provider on each get, and no result is kept.
 */
public final class SyncCoordinatorFactory implements dagger.internal.Factory {
   private final UseCaseComponent component;
   private final javax.inject.Provider provider;

   public SyncCoordinatorFactory(UseCaseComponent component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static SyncCoordinator provideSyncCoordinator(UseCaseComponent instance, KoinApplication provider) {
      return (SyncCoordinator) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSyncCoordinator(provider));
   }

   public static SyncCoordinatorFactory create(UseCaseComponent component, javax.inject.Provider provider) {
      return new SyncCoordinatorFactory(component, provider);
   }

   @Override
   public SyncCoordinator get() {
      // The provider must yield a KoinApplication, or this cast throws ClassCastException.
      return provideSyncCoordinator(this.component, (KoinApplication) this.provider.get());
   }
}
