/*
 * Implements EnterpriseNavigator. Success, failure and the enterprise list all end in the same
 * ThemeUtils.openMarketPageOrWarn(activity, null) call.
 */
package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.intent.ThemeUtils
import app.navigation2.EnterpriseNavigator

class ActivityCounterStub : EnterpriseNavigator {
    override fun showEnterpriseSuccess(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showEnterpriseFailure(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * requestCode, null or not, is dropped and is not forwarded to ThemeUtils.
     */
    override fun openEnterprises(
        activity: FragmentActivity,
        requestCode: Int?
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }
}
