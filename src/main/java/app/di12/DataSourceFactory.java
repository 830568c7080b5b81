/*
 * Builds a SupportNavigator from the RouteData supplied by the provider, through
 * RouteModule.provideSupportNavigator, anew on each get.
 */
package app.di12;

import app.navigation2.SupportNavigator;
import app.intent.RouteData;

public final class DataSourceFactory implements dagger.internal.Factory {
   private final RouteModule component;
   private final javax.inject.Provider provider;

   public DataSourceFactory(RouteModule component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static DataSourceFactory create(RouteModule component, javax.inject.Provider provider) {
      return new DataSourceFactory(component, provider);
   }

   public static SupportNavigator provideDataSource(RouteModule instance, RouteData routeData) {
      // checkNotNullFromProvides turns a null navigator from the module into a
      // NullPointerException.
      return (SupportNavigator) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSupportNavigator(routeData));
   }

   @Override
   public SupportNavigator get() {
      // A provider value that is not RouteData makes this cast throw ClassCastException.
      return provideDataSource(this.component, (RouteData) this.provider.get());
   }
}
