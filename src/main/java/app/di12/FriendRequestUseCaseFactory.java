package app.di12;

import com.braredor.kmm.usecase.FriendRequestUseCase;
import locator.ServiceLocator;

/**
 * Builds a FriendRequestUseCase through UseCaseComponent. The ServiceLocator is read from the
 * provider on every get, and nothing is cached here.
 */
public final class FriendRequestUseCaseFactory implements w80.e_2 {
   private final UseCaseComponent component;
   private final n90.a_2 provider;

   public FriendRequestUseCaseFactory(UseCaseComponent component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static FriendRequestUseCaseFactory create(UseCaseComponent component, n90.a_2 provider) {
      return new FriendRequestUseCaseFactory(component, provider);
   }

   public static FriendRequestUseCase provideFriendRequestUseCase(UseCaseComponent instance, ServiceLocator provider) {
      return (FriendRequestUseCase) w80.i_2.e(instance.provideFriendRequestUseCase(provider));
   }

   @Override
   public FriendRequestUseCase get() {
      // The provider must supply a ServiceLocator, or this cast throws ClassCastException.
      return provideFriendRequestUseCase(this.component, (ServiceLocator) this.provider.get());
   }
}
