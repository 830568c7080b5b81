/*
 * Supplies fixed babysitter and parent roles, and builds a bare review carrying only a role id,
 * reply comment and reviewer id.
 */
package roles;

import app.model.Review;
import app.model.Role;

public interface RoleProvider {

    abstract class RoleFactory {

        public static Review createProfile(RoleProvider roleProvider, int roleId, Integer replyComment, int reviewerId) {
            // The role id, reply comment and reviewer id fill the fifth, sixth and eleventh slots.
            // The id is 0 and every other field is null.
            return new Review(0, null, null, null, roleId, replyComment, null, null, null, null, reviewerId, null, null);
        }

        public static Role createBabysitterRole(RoleProvider roleProvider) {
            // Builds a new Role with id 1 on each call.
            return new Role(1, "babysitter");
        }

        public static Role createParentRole(RoleProvider roleProvider) {
            // Builds a new Role with id 2 on each call.
            return new Role(2, "parent");
        }
    }

    Role getBabysitterRole();

    Role getParentRole();
}
