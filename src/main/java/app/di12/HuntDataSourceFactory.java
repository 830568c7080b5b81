package app.di12;

import app.hunt.repository.HuntDataSource;
import locator.ServiceLocator;

/**
 * Builds a HuntDataSource through ServiceProvider, fetching the ServiceLocator from the provider
 * on each get.
 */
public final class HuntDataSourceFactory implements w80.e_2 {
   private final ServiceProvider component;
   private final n90.a_2 provider;

   public HuntDataSourceFactory(ServiceProvider component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static HuntDataSource provideHuntDataSource(ServiceProvider instance, ServiceLocator provider) {
      return (HuntDataSource) w80.i_2.e(instance.provideHuntDataSource(provider));
   }

   public static HuntDataSourceFactory create(ServiceProvider component, n90.a_2 provider) {
      return new HuntDataSourceFactory(component, provider);
   }

   @Override
   public HuntDataSource get() {
      // The provider must yield a ServiceLocator, or this cast throws ClassCastException.
      return provideHuntDataSource(this.component, (ServiceLocator) this.provider.get());
   }
}
