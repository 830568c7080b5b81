package app.di12;

import navigation.ScreenNavigator;
import app.intent.RouteData;

/**
 * Builds a ScreenNavigator through RouteModule for the RouteData that the provider yields on every
 * get.
 */
public final class ScreenNavigatorFactory implements dagger.internal.Factory {
   private final RouteModule component;
   private final javax.inject.Provider provider;

   public ScreenNavigatorFactory(RouteModule component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ScreenNavigatorFactory create(RouteModule component, javax.inject.Provider provider) {
      return new ScreenNavigatorFactory(component, provider);
   }

   public static ScreenNavigator provideScreenNavigator(RouteModule instance, RouteData routeData) {
      return (ScreenNavigator) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideScreenNavigator(routeData));
   }

   @Override
   public ScreenNavigator get() {
      // A provider value that is not RouteData fails this cast with ClassCastException.
      return provideScreenNavigator(this.component, (RouteData) this.provider.get());
   }
}
