package app.util.extensions

import app.ui.cell.ReferralCell
import app.model.User

object UserSorter {

    public class UserComparator : Comparator<ReferralCell> {
        override fun compare(first: ReferralCell, second: ReferralCell): Int {
            return  compareValues(
                first.user.sortKey(),
                second.user.sortKey()
            )
        }
    }

    /**
     * Sorts in place by sortKey. Equal keys keep their order, and lists with fewer than two
     * elements are skipped.
     */
    fun sortUsers(users: ArrayList<ReferralCell>) {
        if (users.size > 1) {
            users.sortWith(UserComparator())
        }
    }
}

/** The order key of a user in the sorted lists: its id, as sorting.UserSorter orders users. */
private fun User.sortKey() = id
