package app.di12;

import com.braredor.kmm.usecase.FriendRequestUseCase;
import locator.ServiceLocator;

/**
 * Builds a FriendRequestUseCase through UseCaseComponent. The ServiceLocator is read from the
 * provider on every get, and nothing is cached here.
 */
public final class FriendRequestUseCaseFactory implements dagger.internal.Factory {
   private final UseCaseComponent component;
   private final javax.inject.Provider provider;

   public FriendRequestUseCaseFactory(UseCaseComponent component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static FriendRequestUseCaseFactory create(UseCaseComponent component, javax.inject.Provider provider) {
      return new FriendRequestUseCaseFactory(component, provider);
   }

   public static FriendRequestUseCase provideFriendRequestUseCase(UseCaseComponent instance, ServiceLocator provider) {
      return (FriendRequestUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFriendRequestUseCase(provider));
   }

   @Override
   public FriendRequestUseCase get() {
      // The provider must supply a ServiceLocator, or this cast throws ClassCastException.
      return provideFriendRequestUseCase(this.component, (ServiceLocator) this.provider.get());
   }
}
