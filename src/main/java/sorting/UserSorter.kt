/*
 * Sorts a user list in place by ascending id. Lists with zero or one element are left untouched.
 */
package sorting

import app.model.User

object UserSorter {

    fun sortUsers(
        users: ArrayList<User>
    ) {
        if (users.size > 1) {
            users.sortWith(UserComparator())
        }
    }

    private class UserComparator : Comparator<User> {
        override fun compare(user: User, other: User) =
                compareValues(user.id, other.id)
    }
}
