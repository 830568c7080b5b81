package app.di12;

import roles.RoleProvider;

/**
 * Supplies the RoleProvider from DestinationViewModel, which is always EmptyPlaceholder.INSTANCE.
 * Because of that, get needs no other input.
 */
public final class RoleProviderFactory implements w80.e_2 {
   private final DestinationViewModel component;

   public RoleProviderFactory(DestinationViewModel component) {
      this.component = component;
   }

   public static RoleProviderFactory create(DestinationViewModel component) {
      return new RoleProviderFactory(component);
   }

   public static RoleProvider provideRoleProvider(DestinationViewModel instance) {
      return (RoleProvider) w80.i_2.e(instance.provideRoleProvider());
   }

   @Override
   public RoleProvider get() {
      return provideRoleProvider(this.component);
   }
}
