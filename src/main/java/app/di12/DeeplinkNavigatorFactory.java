/*
 * Builds a DeeplinkNavigator by reading RouteData and RemoteFlags from two providers and passing
 * both to RouteModule.createFeatureSource. Nothing is cached, so every get reads both providers
 * and calls the module again.
 */
package app.di12;

import com.braredor.kmm.client.remote.RemoteFlags;
import deeplink.DeeplinkNavigator;
import app.intent.RouteData;

public final class DeeplinkNavigatorFactory implements dagger.internal.Factory {
   private final RouteModule component;
   private final javax.inject.Provider dataProvider;
   private final javax.inject.Provider remoteProvider;

   public DeeplinkNavigatorFactory(RouteModule component, javax.inject.Provider dataProvider, javax.inject.Provider remoteProvider) {
      this.component = component;
      this.dataProvider = dataProvider;
      this.remoteProvider = remoteProvider;
   }

   public static DeeplinkNavigatorFactory create(RouteModule component, javax.inject.Provider dataProvider, javax.inject.Provider remoteProvider) {
      return new DeeplinkNavigatorFactory(component, dataProvider, remoteProvider);
   }

   public static DeeplinkNavigator provideDeeplinkNavigator(RouteModule instance, RouteData routeData, RemoteFlags remoteFlags) {
      // A null from createFeatureSource is turned into a NullPointerException rather than
      // returned.
      return (DeeplinkNavigator) dagger.internal.Preconditions.checkNotNullFromProvides(instance.createFeatureSource(routeData, remoteFlags));
   }

   @Override
   public DeeplinkNavigator get() {
      // dataProvider must yield RouteData and remoteProvider RemoteFlags; they are read in that
      // order, and a wrong type throws ClassCastException.
      return provideDeeplinkNavigator(this.component, (RouteData) this.dataProvider.get(), (RemoteFlags) this.remoteProvider.get());
   }
}
