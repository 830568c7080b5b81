/*
 * Builds the common friends item for a visited profile: the subclass chooses the label from the
 * visited user's friend count, and RelationFactory builds the relation data.
 */
package app.details.friends

import app.dialog7.DialogAction
import app.model.InfoList
import app.model.User
import app.relation.RelationFactory
import model.communitylist.CommunityListType

abstract class CommonFriendsItemFactory(private val relationFactory: RelationFactory) {

    /**
     * Returns null when the ids match, including when both users are null, and also when the
     * relation factory returns null.
     */
    fun createItem(
        visited: User?,
        visitedFriends: InfoList?,
        userFriends: InfoList?,
        user: User?
    ) = when {
        // No common friends item when the visited profile is the user's own
        visited?.id == user?.id -> null
        else -> {
            // A null friend list counts as zero friends.
            val totalCount = visitedFriends?.totalCount ?: 0
            val friendsLabel = friendsLabel(totalCount)
            val relationData = relationFactory.createRelationData(
                visitedFriends, userFriends, user, friendsLabel
            )
            val community = DialogAction.CommunityList(
                CommunityListType.UserCommonFriends(visited?.id ?: 0)
            )

            when (relationData) {
                null -> null
                else -> CommonFriendsItem(relationData, community)
            }
        }
    }

    abstract fun friendsLabel(totalCount: Int): String

}
