package app.di12;

import app.navigation2.CommunityNavigator;
import app.intent.RouteData;

/**
 * Builds a CommunityNavigator through RouteModule for the RouteData that the provider yields on
 * each get.
 */
public final class HandlerFactory implements w80.e_2 {
   private final RouteModule component;
   private final n90.a_2 provider;

   public HandlerFactory(RouteModule component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static HandlerFactory create(RouteModule component, n90.a_2 provider) {
      return new HandlerFactory(component, provider);
   }

   public static CommunityNavigator provideHandler(RouteModule instance, RouteData routeData) {
      return (CommunityNavigator) w80.i_2.e(instance.provideCommunityNavigator(routeData));
   }

   @Override
   public CommunityNavigator get() {
      // A provider value that is not RouteData fails this cast with ClassCastException.
      return provideHandler(this.component, (RouteData) this.provider.get());
   }
}
