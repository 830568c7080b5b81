package app.di12;

import com.braredor.kmm.usecase.ElderelUseCase2;
import locator.ServiceLocator;

/**
 * Builds a ElderelUseCase2 through UseCaseComponent. The ServiceLocator is fetched from the
 * provider on each get, and no result is kept.
 */
public final class ElderelUseCase2Factory implements w80.e_2 {
   private final UseCaseComponent component;
   private final n90.a_2 provider;

   public ElderelUseCase2Factory(UseCaseComponent component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ElderelUseCase2Factory create(UseCaseComponent component, n90.a_2 provider) {
      return new ElderelUseCase2Factory(component, provider);
   }

   public static ElderelUseCase2 provideElderelUseCase2(UseCaseComponent instance, ServiceLocator provider) {
      return (ElderelUseCase2) w80.i_2.e(instance.provideElderelUseCase2(provider));
   }

   @Override
   public ElderelUseCase2 get() {
      // The provider must yield a ServiceLocator, or this cast throws ClassCastException.
      return provideElderelUseCase2(this.component, (ServiceLocator) this.provider.get());
   }
}
