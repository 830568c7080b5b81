package app.di12;

import app.auth.AuthRepository;
import com.braredor.manager.LoginLauncher;

/**
 * Builds the AuthRepository through ManagerProvider.provideHandlerAsService, using the
 * LoginLauncher that managerProvider yields on each get.
 */
public final class AuthRepositoryFactory implements w80.e_2 {
   private final ManagerProvider component;
   private final n90.a_2 managerProvider;

   public AuthRepositoryFactory(ManagerProvider component, n90.a_2 managerProvider) {
      this.component = component;
      this.managerProvider = managerProvider;
   }

   public static AuthRepositoryFactory create(ManagerProvider component, n90.a_2 managerProvider) {
      return new AuthRepositoryFactory(component, managerProvider);
   }

   public static AuthRepository provideAuthRepository(ManagerProvider instance, LoginLauncher loginLauncher) {
      return (AuthRepository) w80.i_2.e(instance.provideHandlerAsService(loginLauncher));
   }

   @Override
   public AuthRepository get() {
      // managerProvider must supply a LoginLauncher, and any other type fails this cast with
      // ClassCastException.
      return provideAuthRepository(this.component, (LoginLauncher) this.managerProvider.get());
   }
}
