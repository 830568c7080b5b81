/*
 * Supplies a RoleProvider by returning whatever EmptyPlaceholder.instance holds at call time.
 */
package app.di12;

import feature.placeholder.EmptyPlaceholder;
import roles.RoleProvider;

public final class DestinationViewModel {
   public final RoleProvider provideRoleProvider() {
      return EmptyPlaceholder.instance;
   }
}
