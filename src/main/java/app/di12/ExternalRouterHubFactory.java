package app.di12;

import app.navigation2.ExternalRouterHub;
import app.intent.RouteData;

/**
 * Builds an ExternalRouterHub through RouteModule for the RouteData that the provider yields on
 * every get.
 */
public final class ExternalRouterHubFactory implements w80.e_2 {
   private final RouteModule component;
   private final n90.a_2 provider;

   public ExternalRouterHubFactory(RouteModule component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ExternalRouterHubFactory create(RouteModule component, n90.a_2 provider) {
      return new ExternalRouterHubFactory(component, provider);
   }

   public static ExternalRouterHub provideExternalRouterHub(RouteModule instance, RouteData routeData) {
      return (ExternalRouterHub) w80.i_2.e(instance.provideExternalRouterHub(routeData));
   }

   @Override
   public ExternalRouterHub get() {
      // A provider value that is not RouteData fails this cast with ClassCastException.
      return provideExternalRouterHub(this.component, (RouteData) this.provider.get());
   }
}
