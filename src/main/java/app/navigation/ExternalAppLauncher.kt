/*
 * On navigation, loads the externalAppMessage string from the activity's resources and passes it
 * to pickImage as the label, together with the fixed value 487.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.ExternalAppRouter
import app.res.StringIds

class ExternalAppLauncher(
    private val externalAppRouter: ExternalAppRouter,
) : NavigationListener {

    override fun onNavigate(activity: FragmentActivity) {
        val label = activity.getString(StringIds.externalAppMessage)
        externalAppRouter.pickImage(activity, label, 487)
    }
}
