package app.di12;

import com.braredor.kmm.data.config.SyncCoordinator;
import locator.ServiceLocator;

/**
 * Builds a SyncCoordinator through UseCaseComponent. The ServiceLocator is fetched from the
 * provider on each get, and no result is kept.
 */
public final class SyncCoordinatorFactory implements w80.e_2 {
   private final UseCaseComponent component;
   private final n90.a_2 provider;

   public SyncCoordinatorFactory(UseCaseComponent component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static SyncCoordinator provideSyncCoordinator(UseCaseComponent instance, ServiceLocator provider) {
      return (SyncCoordinator) w80.i_2.e(instance.provideSyncCoordinator(provider));
   }

   public static SyncCoordinatorFactory create(UseCaseComponent component, n90.a_2 provider) {
      return new SyncCoordinatorFactory(component, provider);
   }

   @Override
   public SyncCoordinator get() {
      // The provider must yield a ServiceLocator, or this cast throws ClassCastException.
      return provideSyncCoordinator(this.component, (ServiceLocator) this.provider.get());
   }
}
