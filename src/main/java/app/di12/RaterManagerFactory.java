/*
 * Builds a RaterRenderer by passing an Application and an AppUpdateNavigator, each read from its
 * own provider, to RaterProvider.provideRater. No instance is kept, so every get reads both
 * providers and calls the module again.
 */
package app.di12;

import android.app.Application;
import com.braredor.manager.rater.RaterRenderer;
import app.navigation2.AppUpdateNavigator;

public final class RaterManagerFactory implements dagger.internal.Factory {
   private final RaterProvider component;
   private final javax.inject.Provider applicationProvider;
   /**
    * configProvider supplies the AppUpdateNavigator argument; get casts its value to that type and
    * throws ClassCastException on any other.
    */
   private final javax.inject.Provider configProvider;

   public RaterManagerFactory(RaterProvider component, javax.inject.Provider applicationProvider, javax.inject.Provider configProvider) {
      this.component = component;
      this.applicationProvider = applicationProvider;
      this.configProvider = configProvider;
   }

   public static RaterManagerFactory create(RaterProvider component, javax.inject.Provider applicationProvider, javax.inject.Provider configProvider) {
      return new RaterManagerFactory(component, applicationProvider, configProvider);
   }

   public static RaterRenderer provideRater(RaterProvider instance, Application application, AppUpdateNavigator navigator) {
      // A null renderer from the module becomes a NullPointerException here.
      return (RaterRenderer) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRater(application, navigator));
   }

   @Override
   public RaterRenderer get() {
      return provideRater(this.component, (Application)this.applicationProvider.get(), (AppUpdateNavigator)this.configProvider.get());
   }
}
