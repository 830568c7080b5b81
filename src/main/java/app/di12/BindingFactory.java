package app.di12;

import logging.Logger;

/**
 * Supplies the Logger.Factory from UtilityProviders.provideTimeUtil. Nothing is kept, so the
 * module is asked again on every get.
 */
public final class BindingFactory implements dagger.internal.Factory {
   private final UtilityProviders component;

   public BindingFactory(UtilityProviders component) {
      this.component = component;
   }

   public static BindingFactory create(UtilityProviders component) {
      return new BindingFactory(component);
   }

   public static Logger.Factory provideBinding(UtilityProviders instance) {
      return (Logger.Factory) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTimeUtil());
   }

   @Override
   public Logger.Factory get() {
      return provideBinding(this.component);
   }
}
