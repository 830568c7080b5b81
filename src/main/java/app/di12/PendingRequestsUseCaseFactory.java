package app.di12;

import com.braredor.kmm.usecase.PendingRequestsUseCase;
import locator.ServiceLocator;

/**
 * Builds a PendingRequestsUseCase through UseCaseComponent. A new ServiceLocator lookup happens on
 * every get, and nothing is cached in this class.
 */
public final class PendingRequestsUseCaseFactory implements w80.e_2 {
   private final UseCaseComponent component;
   private final n90.a_2 provider;

   public PendingRequestsUseCaseFactory(UseCaseComponent component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static PendingRequestsUseCaseFactory create(UseCaseComponent component, n90.a_2 provider) {
      return new PendingRequestsUseCaseFactory(component, provider);
   }

   public static PendingRequestsUseCase providePendingRequestsUseCase(UseCaseComponent instance, ServiceLocator provider) {
      return (PendingRequestsUseCase) w80.i_2.e(instance.providePendingRequestsUseCase(provider));
   }

   @Override
   public PendingRequestsUseCase get() {
      // The provider must supply a ServiceLocator, or this cast throws ClassCastException at
      // runtime.
      return providePendingRequestsUseCase(this.component, (ServiceLocator) this.provider.get());
   }
}
