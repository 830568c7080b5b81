/*
 * Opens a user's chat or community screen, passing the user's id and community settings to the
 * routers.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import app.model.User
import app.navigation2.CommunityNavigator
import app.navigation2.DetailsNavigator

class UserNavigator(
    private val communityRouter: CommunityNavigator,
    private val detailsRouter: DetailsNavigator
) : UserActions {

    override fun openChat(activity: FragmentActivity, user: User) {
        detailsRouter.startChatActivity(activity, user.id)
    }

    override fun openCommunity(activity: FragmentActivity, user: User) {
        // With no communityAction, all three flags reach the router as null.
        communityRouter.startCommunityActivity(
            activity,
            user.id,
            user.communityAction?.favorite,
            user.communityAction?.pelsavex,
            user.communityAction?.elderel
        )
    }
}
