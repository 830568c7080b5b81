/*
 * Picks one of two localized common friends labels by friend count.
 */
package app.details.friends

import android.content.Context
import app.relation.RelationFactory

class LocalizedCommonFriendsFactory(
    private val appContext: Context,
    relationFactory: RelationFactory
) : CommonFriendsItemFactory(relationFactory) {

    /**
     * A count of 0 or 1 picks the first string, and a count of 2 or more picks the second.
     */
    override fun friendsLabel(totalCount: Int) = when (totalCount <= 1) {
        true -> appContext.getString(app.R.string.details_drawer_visited_common_friends_uk)
        else -> appContext.getString(app.R.string.details_drawer_visited_common_friends)
    }
}
