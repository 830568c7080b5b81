package app.di12;

import app.navigation2.DiscountNavigator;
import app.intent.RouteData;

/**
 * Builds a DiscountNavigator through RouteModule for the RouteData that the provider yields on
 * every get.
 */
public final class DiscountNavigatorFactory implements w80.e_2 {
   private final RouteModule component;
   private final n90.a_2 provider;

   public DiscountNavigatorFactory(RouteModule component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static DiscountNavigatorFactory create(RouteModule component, n90.a_2 provider) {
      return new DiscountNavigatorFactory(component, provider);
   }

   public static DiscountNavigator provideDiscountNavigator(RouteModule instance, RouteData routeData) {
      return (DiscountNavigator) w80.i_2.e(instance.provideDiscountNavigator(routeData));
   }

   @Override
   public DiscountNavigator get() {
      // A provider value that is not RouteData fails this cast with ClassCastException.
      return provideDiscountNavigator(this.component, (RouteData) this.provider.get());
   }
}
