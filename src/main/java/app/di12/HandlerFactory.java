/*
 * Builds a CommunityNavigator from provider-supplied RouteData through
 * RouteModule.provideCommunityNavigator, anew on every get.
 */
package app.di12;

import app.navigation2.CommunityNavigator;
import app.intent.RouteData;

public final class HandlerFactory implements dagger.internal.Factory {
   private final RouteModule component;
   private final javax.inject.Provider provider;

   public HandlerFactory(RouteModule component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static HandlerFactory create(RouteModule component, javax.inject.Provider provider) {
      return new HandlerFactory(component, provider);
   }

   public static CommunityNavigator provideHandler(RouteModule instance, RouteData routeData) {
      // A null navigator from the module fails here with a NullPointerException.
      return (CommunityNavigator) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCommunityNavigator(routeData));
   }

   @Override
   public CommunityNavigator get() {
      // The raw provider must return RouteData, or this cast throws ClassCastException.
      return provideHandler(this.component, (RouteData) this.provider.get());
   }
}
