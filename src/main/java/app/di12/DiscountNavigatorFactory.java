/*
 * Builds a DiscountNavigator from provider-supplied RouteData through
 * RouteModule.provideDiscountNavigator, reading the provider and calling the module on every get.
 */
package app.di12;

import app.navigation2.DiscountNavigator;
import app.intent.RouteData;

public final class DiscountNavigatorFactory implements dagger.internal.Factory {
   private final RouteModule component;
   private final javax.inject.Provider provider;

   public DiscountNavigatorFactory(RouteModule component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static DiscountNavigatorFactory create(RouteModule component, javax.inject.Provider provider) {
      return new DiscountNavigatorFactory(component, provider);
   }

   public static DiscountNavigator provideDiscountNavigator(RouteModule instance, RouteData routeData) {
      // A null navigator from the module fails here with a NullPointerException.
      return (DiscountNavigator) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDiscountNavigator(routeData));
   }

   @Override
   public DiscountNavigator get() {
      // The raw provider must return RouteData, or this cast throws ClassCastException.
      return provideDiscountNavigator(this.component, (RouteData) this.provider.get());
   }
}
