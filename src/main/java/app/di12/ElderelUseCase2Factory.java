package app.di12;

import com.braredor.kmm.usecase.ElderelUseCase2;
import org.koin.core.KoinApplication;

/**
 * Builds a ElderelUseCase2 through UseCaseComponent. The KoinApplication is fetched from the
 * provider on each get, and no result is kept.
 */
public final class ElderelUseCase2Factory implements dagger.internal.Factory {
   private final UseCaseComponent component;
   private final javax.inject.Provider provider;

   public ElderelUseCase2Factory(UseCaseComponent component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ElderelUseCase2Factory create(UseCaseComponent component, javax.inject.Provider provider) {
      return new ElderelUseCase2Factory(component, provider);
   }

   public static ElderelUseCase2 provideElderelUseCase2(UseCaseComponent instance, KoinApplication provider) {
      return (ElderelUseCase2) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideElderelUseCase2(provider));
   }

   @Override
   public ElderelUseCase2 get() {
      // The provider must yield a KoinApplication, or this cast throws ClassCastException.
      return provideElderelUseCase2(this.component, (KoinApplication) this.provider.get());
   }
}
