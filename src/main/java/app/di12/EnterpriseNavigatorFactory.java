package app.di12;

import app.navigation2.EnterpriseNavigator;
import app.intent.RouteData;

/**
 * Builds an EnterpriseNavigator through RouteModule for the RouteData that the provider yields on
 * every get call.
 */
public final class EnterpriseNavigatorFactory implements w80.e_2 {
   private final RouteModule component;
   private final n90.a_2 provider;

   public EnterpriseNavigatorFactory(RouteModule component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static EnterpriseNavigatorFactory create(RouteModule component, n90.a_2 provider) {
      return new EnterpriseNavigatorFactory(component, provider);
   }

   public static EnterpriseNavigator provideEnterpriseNavigator(RouteModule instance, RouteData routeData) {
      return (EnterpriseNavigator) w80.i_2.e(instance.provideEnterpriseNavigator(routeData));
   }

   @Override
   public EnterpriseNavigator get() {
      // A provider value that is not RouteData fails this cast with ClassCastException.
      return provideEnterpriseNavigator(this.component, (RouteData) this.provider.get());
   }
}
