/*
 * Supplies an ErrorLogger by calling UtilityProviders.provideErrorLogger on every get, with
 * nothing cached here, so whether callers share one logger depends on the module.
 */
package app.di12;

import app.state.ErrorLogger;

public final class ServiceFactory implements dagger.internal.Factory {
   private final UtilityProviders component;

   public ServiceFactory(UtilityProviders component) {
      this.component = component;
   }

   public static ServiceFactory create(UtilityProviders component) {
      return new ServiceFactory(component);
   }

   public static ErrorLogger provideErrorLogger(UtilityProviders instance) {
      // A null logger from the module is rejected with a NullPointerException.
      return (ErrorLogger) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideErrorLogger());
   }

   @Override
   public ErrorLogger get() {
      return provideErrorLogger(this.component);
   }
}
