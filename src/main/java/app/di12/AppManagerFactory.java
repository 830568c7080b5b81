/*
 * Builds a LoginLauncher for dependency injection by reading five dependencies from their
 * providers and handing them to ManagerProvider.provideManager. Nothing is cached, so each get
 * asks every provider again and asks the module for a new result. Any sharing of instances must
 * come from the providers or the module. A null from the module fails fast with a
 * NullPointerException.
 */
package app.di12;

import android.app.Application;
import com.braredor.kmm.client.remote.RemoteConfigClient;
import com.braredor.manager.FacebookInitializer;
import com.braredor.manager.LoginLauncher;
import app.state.ErrorLogger;
import app.navigation2.ProfileNavigator;

public final class AppManagerFactory implements dagger.internal.Factory {
   private final ManagerProvider component;
   private final javax.inject.Provider applicationProvider;
   /**
    * Each provider is read through a raw cast in get, so it must yield the type at that argument
    * position. managerConfigProvider supplies the FacebookInitializer, settingsProvider the
    * ProfileNavigator and serviceProvider the ErrorLogger, and a mismatch throws
    * ClassCastException.
    */
   private final javax.inject.Provider managerConfigProvider;
   private final javax.inject.Provider remoteConfigProvider;
   private final javax.inject.Provider settingsProvider;
   private final javax.inject.Provider serviceProvider;

   public AppManagerFactory(
      ManagerProvider component,
      javax.inject.Provider applicationProvider,
      javax.inject.Provider managerConfigProvider,
      javax.inject.Provider remoteConfigProvider,
      javax.inject.Provider settingsProvider,
      javax.inject.Provider serviceProvider
   ) {
      this.component = component;
      this.applicationProvider = applicationProvider;
      this.managerConfigProvider = managerConfigProvider;
      this.remoteConfigProvider = remoteConfigProvider;
      this.settingsProvider = settingsProvider;
      this.serviceProvider = serviceProvider;
   }

   public static AppManagerFactory create(
      ManagerProvider component,
      javax.inject.Provider applicationProvider,
      javax.inject.Provider managerConfigProvider,
      javax.inject.Provider remoteConfigProvider,
      javax.inject.Provider settingsProvider,
      javax.inject.Provider serviceProvider
   ) {
      return new AppManagerFactory(component, applicationProvider, managerConfigProvider, remoteConfigProvider, settingsProvider, serviceProvider);
   }

   public static LoginLauncher provideManager(
      ManagerProvider instance,
      Application application,
      FacebookInitializer facebookInitializer,
      RemoteConfigClient remoteConfigClient,
      ProfileNavigator profileNavigator,
      ErrorLogger errorLogger
   ) {
      // checkNotNullFromProvides rejects a null result from the module with a NullPointerException
      // instead of passing it on.
      return (LoginLauncher) dagger.internal.Preconditions.checkNotNullFromProvides(
         instance.provideManager(application, facebookInitializer, remoteConfigClient, profileNavigator, errorLogger)
      );
   }

   @Override
   public LoginLauncher get() {
      // Providers are read left to right in argument order, all before the module is called.
      return provideManager(
         this.component,
         (Application)this.applicationProvider.get(),
         (FacebookInitializer)this.managerConfigProvider.get(),
         (RemoteConfigClient)this.remoteConfigProvider.get(),
         (ProfileNavigator)this.settingsProvider.get(),
         (ErrorLogger)this.serviceProvider.get()
      );
   }
}
