package app.di12;

import com.braredor.kmm.usecase.FriendRequestUseCase;
import org.koin.core.KoinApplication;

/**
 * Builds a FriendRequestUseCase through UseCaseComponent. The KoinApplication is read from the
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

   public static FriendRequestUseCase provideFriendRequestUseCase(UseCaseComponent instance, KoinApplication provider) {
      return (FriendRequestUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFriendRequestUseCase(provider));
   }

   @Override
   public FriendRequestUseCase get() {
      // The provider must supply a KoinApplication, or this cast throws ClassCastException.
      return provideFriendRequestUseCase(this.component, (KoinApplication) this.provider.get());
   }
}
