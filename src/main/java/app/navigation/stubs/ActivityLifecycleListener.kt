/*
 * Implements LifecycleNavigator by sending every lifecycle callback to the same
 * ThemeUtils.openMarketPageOrWarn call, with the given activity and a null second argument. No
 * state is kept between calls, and the callbacks need no particular order.
 */
package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.intent.ThemeUtils
import app.navigation2.LifecycleNavigator

class ActivityLifecycleListener : LifecycleNavigator {
    override fun onLifecycleResume(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun onLifecycleStart(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun onLifecycleStop(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun onLifecycleFinish(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * The enabled flag is not read, so true and false lead to the same call.
     */
    override fun onLifecycleToggle(activity: FragmentActivity, enabled: Boolean) {
        ThemeUtils.openMarketPageOrWarn(activity, null)    }
}
