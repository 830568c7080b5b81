/*
 * Turns a user's request data into a community list item that pairs the shared row data with the
 * actions dialog for that user. The shared factory builds the row and its subtitle, and the user's
 * id and community action values go into the dialog.
 */
package community.useritem

import app.community.CommunityListItemFactory as CommonFactory
import app.dialog7.DialogAction
import app.model.Role as ActivityAttributes
import model.InfoRequest

abstract class CommunityListItemFactory(
    private val commonFactory: CommonFactory
) {
    /**
     * If userFeed, godparents or communityAction is null, null is passed on to subtitleFor and to
     * the dialog fields instead of failing.
     */
    fun createItem(targetUser: InfoRequest, currentUserInfo: InfoRequest?, attrs: ActivityAttributes?): CommunityListItemUserMoreDataUI {
        return CommunityListItemUserMoreDataUI(
            commonFactory.createItem(targetUser, commonFactory.subtitleFor(targetUser.userFeed?.godparents?.totalCount, targetUser.role), currentUserInfo, attrs),
            DialogAction.CommunityActionsDialog(
                userId = targetUser.id,
                favoriteCommunityAction = targetUser.communityAction?.favorite,
                pelsavexCommunityAction = targetUser.communityAction?.pelsavex,
                elderelCommunityAction = targetUser.communityAction?.elderel
            )
        )
    }

    /** createItem under the name the community list view model calls. */
    fun create(targetUser: InfoRequest, currentUserInfo: InfoRequest?, attrs: ActivityAttributes?) =
        createItem(targetUser, currentUserInfo, attrs)
}
