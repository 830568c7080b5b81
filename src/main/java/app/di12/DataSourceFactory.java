package app.di12;

import app.navigation2.SupportNavigator;
import app.intent.RouteData;

/**
 * Builds a SupportNavigator through RouteModule for the RouteData that the provider yields on each
 * get.
 */
public final class DataSourceFactory implements w80.e_2 {
   private final RouteModule component;
   private final n90.a_2 provider;

   public DataSourceFactory(RouteModule component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static DataSourceFactory create(RouteModule component, n90.a_2 provider) {
      return new DataSourceFactory(component, provider);
   }

   public static SupportNavigator provideDataSource(RouteModule instance, RouteData routeData) {
      return (SupportNavigator) w80.i_2.e(instance.provideSupportNavigator(routeData));
   }

   @Override
   public SupportNavigator get() {
      // A provider value that is not RouteData fails this cast with ClassCastException.
      return provideDataSource(this.component, (RouteData) this.provider.get());
   }
}
