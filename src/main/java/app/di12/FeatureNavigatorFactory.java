/*
 * Builds a FeatureNavigator from provider-supplied RouteData through
 * RouteModule.provideFeatureNavigator, reading the provider and calling the module on every get.
 */
package app.di12;

import navigation.FeatureNavigator;
import app.intent.RouteData;

public final class FeatureNavigatorFactory implements dagger.internal.Factory {
   private final RouteModule component;
   private final javax.inject.Provider provider;

   public FeatureNavigatorFactory(RouteModule component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static FeatureNavigatorFactory create(RouteModule component, javax.inject.Provider provider) {
      return new FeatureNavigatorFactory(component, provider);
   }

   public static FeatureNavigator provideFeatureNavigator(RouteModule instance, RouteData routeData) {
      // A null navigator from the module fails here with a NullPointerException.
      return (FeatureNavigator) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFeatureNavigator(routeData));
   }

   @Override
   public FeatureNavigator get() {
      // The raw provider must return RouteData, or this cast throws ClassCastException.
      return provideFeatureNavigator(this.component, (RouteData) this.provider.get());
   }
}
