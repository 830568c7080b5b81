package navigation

import androidx.fragment.app.FragmentActivity
import app.model.User
import app.navigation2.DetailsNavigator

/** Where the community search results lead: a user clicked or selected in the list. */
interface NavigationController {
    fun showUser(activity: FragmentActivity, user: User)
    fun selectUser(activity: FragmentActivity, user: User)
}

/** Both open the user's details screen through the registered details router. */
class DetailsNavigationController(private val detailsRouter: DetailsNavigator) : NavigationController {
    override fun showUser(activity: FragmentActivity, user: User) =
        detailsRouter.startDetailsUserActivity(activity, user.id)

    override fun selectUser(activity: FragmentActivity, user: User) = showUser(activity, user)
}
