/*
 * Forwards the Yoopala info request to the Yoopala router with only the activity.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.YoopalaRouter

class YoopalaNavigator(
    private val yoopalaRouter: YoopalaRouter
) : YoopalaActions {

    override fun openYoopalaInfo(activity: FragmentActivity) {
        yoopalaRouter.startYoopalaInfo(activity)
    }
}
