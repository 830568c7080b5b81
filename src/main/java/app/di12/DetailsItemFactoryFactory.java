package app.di12;

import details.item.factory.DetailsItemFactory;
import org.koin.core.KoinApplication;

/**
 * Builds a DetailsItemFactory through UiModule, reading the KoinApplication from the provider on
 * each get.
 */
public final class DetailsItemFactoryFactory implements dagger.internal.Factory {
   private final UiModule component;
   private final javax.inject.Provider provider;

   public DetailsItemFactoryFactory(UiModule component, javax.inject.Provider provider) {
      this.component = component;
      this.provider = provider;
   }

   public static DetailsItemFactoryFactory create(UiModule component, javax.inject.Provider provider) {
      return new DetailsItemFactoryFactory(component, provider);
   }

   public static DetailsItemFactory provideDetailsItemFactory(UiModule instance, KoinApplication provider) {
      return (DetailsItemFactory) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDetailsItemFactory(provider));
   }

   @Override
   public DetailsItemFactory get() {
      // The provider must yield a KoinApplication, or this cast throws ClassCastException.
      return provideDetailsItemFactory(this.component, (KoinApplication) this.provider.get());
   }
}
