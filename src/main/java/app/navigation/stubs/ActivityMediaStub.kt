/*
 * Implements UriNavigator by sending each of its four calls to ThemeUtils.openMarketPageOrWarn
 * with the activity and null.
 */
package app.navigation.stubs

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.intent.ThemeUtils
import app.navigation2.UriNavigator

class ActivityMediaStub : UriNavigator {
    /**
     * The uri is not opened and requestCode is not passed on, whether uri is null or not.
     */
    override fun openUriForResult(activity: FragmentActivity, uri: Uri?, requestCode: Int) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * Every Outcome value is handled alike, because type is never inspected.
     */
    override fun reportOutcome(activity: FragmentActivity, type: UriNavigator.Outcome) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun reportOutcomeWithRequest(
        activity: FragmentActivity,
        type: UriNavigator.Outcome,
        requestCode: Int
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun openAppSettings(activity: FragmentActivity, requestCode: Int) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }
}
