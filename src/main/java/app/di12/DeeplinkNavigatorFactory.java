package app.di12;

import com.braredor.kmm.client.remote.RemoteFlags;
import deeplink.DeeplinkNavigator;
import app.intent.RouteData;

/**
 * Builds a DeeplinkNavigator through RouteModule.createFeatureSource, which takes both the route
 * data and the remote flags.
 */
public final class DeeplinkNavigatorFactory implements w80.e_2 {
   private final RouteModule component;
   private final n90.a_2 dataProvider;
   private final n90.a_2 remoteProvider;

   public DeeplinkNavigatorFactory(RouteModule component, n90.a_2 dataProvider, n90.a_2 remoteProvider) {
      this.component = component;
      this.dataProvider = dataProvider;
      this.remoteProvider = remoteProvider;
   }

   public static DeeplinkNavigatorFactory create(RouteModule component, n90.a_2 dataProvider, n90.a_2 remoteProvider) {
      return new DeeplinkNavigatorFactory(component, dataProvider, remoteProvider);
   }

   public static DeeplinkNavigator provideDeeplinkNavigator(RouteModule instance, RouteData routeData, RemoteFlags remoteFlags) {
      return (DeeplinkNavigator) w80.i_2.e(instance.createFeatureSource(routeData, remoteFlags));
   }

   @Override
   public DeeplinkNavigator get() {
      // Both providers are read on every call. dataProvider must give RouteData and remoteProvider
      // must give RemoteFlags; otherwise a cast throws ClassCastException.
      return provideDeeplinkNavigator(this.component, (RouteData) this.dataProvider.get(), (RemoteFlags) this.remoteProvider.get());
   }
}
