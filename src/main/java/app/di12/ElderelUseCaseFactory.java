package app.di12;

import com.braredor.kmm.usecase.ElderelUseCase;
import locator.ServiceLocator;

/**
 * Builds a ElderelUseCase through UseCaseComponent. The ServiceLocator is fetched from the
 * provider on each get, and no result is kept.
 */
public final class ElderelUseCaseFactory implements w80.e_2 {
   private final UseCaseComponent component;
   private final n90.a_2 provider;

   public ElderelUseCaseFactory(UseCaseComponent component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ElderelUseCaseFactory create(UseCaseComponent component, n90.a_2 provider) {
      return new ElderelUseCaseFactory(component, provider);
   }

   public static ElderelUseCase provideElderelUseCase(UseCaseComponent instance, ServiceLocator provider) {
      return (ElderelUseCase) w80.i_2.e(instance.provideElderelUseCase(provider));
   }

   @Override
   public ElderelUseCase get() {
      // The provider must yield a ServiceLocator, or this cast throws ClassCastException.
      return provideElderelUseCase(this.component, (ServiceLocator) this.provider.get());
   }
}
