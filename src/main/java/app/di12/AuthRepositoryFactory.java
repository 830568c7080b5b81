/*
 * Turns a LoginLauncher from the provider into an AuthRepository by passing it to
 * ManagerProvider.provideHandlerAsService, on every get and without caching.
 */
package app.di12;

import app.auth.AuthRepository;
import com.braredor.manager.LoginLauncher;

public final class AuthRepositoryFactory implements dagger.internal.Factory {
   private final ManagerProvider component;
   private final javax.inject.Provider managerProvider;

   public AuthRepositoryFactory(ManagerProvider component, javax.inject.Provider managerProvider) {
      this.component = component;
      this.managerProvider = managerProvider;
   }

   public static AuthRepositoryFactory create(ManagerProvider component, javax.inject.Provider managerProvider) {
      return new AuthRepositoryFactory(component, managerProvider);
   }

   public static AuthRepository provideAuthRepository(ManagerProvider instance, LoginLauncher loginLauncher) {
      // A null from provideHandlerAsService raises a NullPointerException here.
      return (AuthRepository) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideHandlerAsService(loginLauncher));
   }

   @Override
   public AuthRepository get() {
      // The provider must yield a LoginLauncher, or this cast throws ClassCastException.
      return provideAuthRepository(this.component, (LoginLauncher) this.managerProvider.get());
   }
}
