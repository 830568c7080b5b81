/*
 * Supplies a RoleProvider by asking DestinationViewModel.provideRoleProvider on every get, which
 * returns EmptyPlaceholder.instance.
 */
package app.di12;

import roles.RoleProvider;

public final class RoleProviderFactory implements dagger.internal.Factory {
   private final DestinationViewModel component;

   public RoleProviderFactory(DestinationViewModel component) {
      this.component = component;
   }

   public static RoleProviderFactory create(DestinationViewModel component) {
      return new RoleProviderFactory(component);
   }

   public static RoleProvider provideRoleProvider(DestinationViewModel instance) {
      // If that field is null, checkNotNullFromProvides throws a NullPointerException instead of
      // returning it.
      return (RoleProvider) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRoleProvider());
   }

   @Override
   public RoleProvider get() {
      return provideRoleProvider(this.component);
   }
}
