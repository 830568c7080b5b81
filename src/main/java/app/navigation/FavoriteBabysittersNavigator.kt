/*
 * On dismiss, opens community search with an empty string, the single-item list
 * ["favorite_babysitters"] and "babysitter" as its arguments.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.CommunityNavigator

class FavoriteBabysittersNavigator(
    private val communityRouter: CommunityNavigator,
) : DismissListener {

    override fun onDismiss(activity: FragmentActivity) {
        communityRouter.openCommunitySearch(activity, "", listOf("favorite_babysitters"), "babysitter")
    }
}
