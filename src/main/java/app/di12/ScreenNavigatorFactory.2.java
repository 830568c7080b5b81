package app.di12;

import navigation.ScreenNavigator;
import app.intent.RouteData;

/**
 * Builds a ScreenNavigator through RouteModule for the RouteData that the provider yields on every
 * get.
 */
public final class ScreenNavigatorFactory implements w80.e_2 {
   private final RouteModule component;
   private final n90.a_2 provider;

   public ScreenNavigatorFactory(RouteModule component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ScreenNavigatorFactory create(RouteModule component, n90.a_2 provider) {
      return new ScreenNavigatorFactory(component, provider);
   }

   public static ScreenNavigator provideScreenNavigator(RouteModule instance, RouteData routeData) {
      return (ScreenNavigator) w80.i_2.e(instance.provideScreenNavigator(routeData));
   }

   @Override
   public ScreenNavigator get() {
      // A provider value that is not RouteData fails this cast with ClassCastException.
      return provideScreenNavigator(this.component, (RouteData) this.provider.get());
   }
}
