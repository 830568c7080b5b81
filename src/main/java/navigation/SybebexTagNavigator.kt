package navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.BabysittingNavigator

/** The tutoring tag page's navigation: the custom tag dialog. */
class SybebexTagNavigator(
    private val sybebexRouter: BabysittingNavigator,
) : NavigationActions {

    override fun shareTag(activity: FragmentActivity, customTag: String?) =
        sybebexRouter.showTagCustomDialog(activity, customTag)
}
