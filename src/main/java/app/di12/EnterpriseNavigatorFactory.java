/*
 * Builds an EnterpriseNavigator from provider-supplied RouteData through
 * RouteModule.provideEnterpriseNavigator, reading the provider and calling the module on every
 * get.
 */
package app.di12;

import app.navigation2.EnterpriseNavigator;
import app.intent.RouteData;

public final class EnterpriseNavigatorFactory implements dagger.internal.Factory {
   private final RouteModule component;
   private final javax.inject.Provider provider;

   public EnterpriseNavigatorFactory(RouteModule component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static EnterpriseNavigatorFactory create(RouteModule component, javax.inject.Provider provider) {
      return new EnterpriseNavigatorFactory(component, provider);
   }

   public static EnterpriseNavigator provideEnterpriseNavigator(RouteModule instance, RouteData routeData) {
      // A null navigator from the module fails here with a NullPointerException.
      return (EnterpriseNavigator) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideEnterpriseNavigator(routeData));
   }

   @Override
   public EnterpriseNavigator get() {
      // The raw provider must return RouteData, or this cast throws ClassCastException.
      return provideEnterpriseNavigator(this.component, (RouteData) this.provider.get());
   }
}
