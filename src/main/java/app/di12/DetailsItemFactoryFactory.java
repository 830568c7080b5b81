package app.di12;

import details.item.factory.DetailsItemFactory;
import locator.ServiceLocator;

/**
 * Builds a DetailsItemFactory through UiModule, reading the ServiceLocator from the provider on
 * each get.
 */
public final class DetailsItemFactoryFactory implements w80.e_2 {
   private final UiModule component;
   private final n90.a_2 provider;

   public DetailsItemFactoryFactory(UiModule component, n90.a_2 provider) {
      this.component = component;
      this.provider = provider;
   }

   public static DetailsItemFactoryFactory create(UiModule component, n90.a_2 provider) {
      return new DetailsItemFactoryFactory(component, provider);
   }

   public static DetailsItemFactory provideDetailsItemFactory(UiModule instance, ServiceLocator provider) {
      return (DetailsItemFactory) w80.i_2.e(instance.provideDetailsItemFactory(provider));
   }

   @Override
   public DetailsItemFactory get() {
      // The provider must yield a ServiceLocator, or this cast throws ClassCastException.
      return provideDetailsItemFactory(this.component, (ServiceLocator) this.provider.get());
   }
}
