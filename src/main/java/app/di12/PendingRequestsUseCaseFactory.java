package app.di12;

import com.braredor.kmm.usecase.PendingRequestsUseCase;
import org.koin.core.KoinApplication;

/**
 * Builds a PendingRequestsUseCase through UseCaseComponent. A new KoinApplication lookup happens on
 * every get, and nothing is cached in this class.
 */
public final class PendingRequestsUseCaseFactory implements dagger.internal.Factory {
   private final UseCaseComponent component;
   private final javax.inject.Provider provider;

   public PendingRequestsUseCaseFactory(UseCaseComponent component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static PendingRequestsUseCaseFactory create(UseCaseComponent component, javax.inject.Provider provider) {
      return new PendingRequestsUseCaseFactory(component, provider);
   }

   public static PendingRequestsUseCase providePendingRequestsUseCase(UseCaseComponent instance, KoinApplication provider) {
      return (PendingRequestsUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePendingRequestsUseCase(provider));
   }

   @Override
   public PendingRequestsUseCase get() {
      // The provider must supply a KoinApplication, or this cast throws ClassCastException at
      // runtime.
      return providePendingRequestsUseCase(this.component, (KoinApplication) this.provider.get());
   }
}
