package app.di12;

import navigation.FeatureNavigator;
import app.intent.RouteData;

/**
 * Builds a FeatureNavigator through RouteModule for the RouteData that the provider yields on
 * every get.
 */
public final class FeatureNavigatorFactory implements w80.e_2 {
   private final RouteModule component;
   private final n90.a_2 provider;

   public FeatureNavigatorFactory(RouteModule component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static FeatureNavigatorFactory create(RouteModule component, n90.a_2 provider) {
      return new FeatureNavigatorFactory(component, provider);
   }

   public static FeatureNavigator provideFeatureNavigator(RouteModule instance, RouteData routeData) {
      return (FeatureNavigator) w80.i_2.e(instance.provideFeatureNavigator(routeData));
   }

   @Override
   public FeatureNavigator get() {
      // A provider value that is not RouteData fails this cast with ClassCastException.
      return provideFeatureNavigator(this.component, (RouteData) this.provider.get());
   }
}
