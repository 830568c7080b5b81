package app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.YoopalaNavigator
import navigation.NavigationCoordinator

/**
 * The apply screen's navigation: asking to be declared opens the declaration (Yoopala)
 * information for the babysitter.
 */
class ApplyViewActions(
    private val yoopalaRouter: YoopalaNavigator,
) : NavigationCoordinator {

    override fun openDeclaration(activity: FragmentActivity) = yoopalaRouter.showBabysitterDialog(activity)
}
