package app.di12;

import com.braredor.kmm.usecase.ElderelUseCase;
import org.koin.core.KoinApplication;

/**
 * Builds a ElderelUseCase through UseCaseComponent. The KoinApplication is fetched from the
 * provider on each get, and no result is kept.
 */
public final class ElderelUseCaseFactory implements dagger.internal.Factory {
   private final UseCaseComponent component;
   private final javax.inject.Provider provider;

   public ElderelUseCaseFactory(UseCaseComponent component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ElderelUseCaseFactory create(UseCaseComponent component, javax.inject.Provider provider) {
      return new ElderelUseCaseFactory(component, provider);
   }

   public static ElderelUseCase provideElderelUseCase(UseCaseComponent instance, KoinApplication provider) {
      return (ElderelUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideElderelUseCase(provider));
   }

   @Override
   public ElderelUseCase get() {
      // The provider must yield a KoinApplication, or this cast throws ClassCastException.
      return provideElderelUseCase(this.component, (KoinApplication) this.provider.get());
   }
}
