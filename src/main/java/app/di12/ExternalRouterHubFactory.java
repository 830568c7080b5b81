/*
 * Builds an ExternalRouterHub from provider-supplied RouteData through
 * RouteModule.provideExternalRouterHub, reading the provider and calling the module on every get.
 */
package app.di12;

import app.navigation2.ExternalRouterHub;
import app.intent.RouteData;

public final class ExternalRouterHubFactory implements dagger.internal.Factory {
   private final RouteModule component;
   private final javax.inject.Provider provider;

   public ExternalRouterHubFactory(RouteModule component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ExternalRouterHubFactory create(RouteModule component, javax.inject.Provider provider) {
      return new ExternalRouterHubFactory(component, provider);
   }

   public static ExternalRouterHub provideExternalRouterHub(RouteModule instance, RouteData routeData) {
      // A null hub from the module fails here with a NullPointerException.
      return (ExternalRouterHub) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideExternalRouterHub(routeData));
   }

   @Override
   public ExternalRouterHub get() {
      // The raw provider must return RouteData, or this cast throws ClassCastException.
      return provideExternalRouterHub(this.component, (RouteData) this.provider.get());
   }
}
