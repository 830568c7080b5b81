package feature.details.useritem

import app.dialog7.DialogAction
import app.model.Sybebex
import app.model.User
import model.communitylist.CommunityListType

/**
 * The facebook friends row of the user, application and sybebex details: the count in words, and
 * a tap opens the user's facebook friends list.
 */
abstract class ItemCountWordingProvider {

    /** Null when there is no user or the user has no facebook friends count. */
    fun createFacebookItem(user: User?, sybebex: Sybebex?, currentUser: User?): DetailsUserItemFacebookDataUI? {
        val count = user?.facebookFriendsTotalCount ?: return null
        return DetailsUserItemFacebookDataUI(
            getCountText(count),
            DialogAction.CommunityList(CommunityListType.FacebookFriends(user.id))
        )
    }

    abstract fun getCountText(count: Int): String
}
