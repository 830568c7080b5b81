/*
 * Implements PermissionNavigator. Whatever setting or permission screen a call names, the override
 * only passes the activity and null to ThemeUtils.openMarketPageOrWarn.
 */
package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.intent.ThemeUtils
import app.navigation2.PermissionNavigator

class ActivityPermissionStub : PermissionNavigator {
    /**
     * The mode and permission strings are not checked, so null, empty or unknown values all end in
     * the same call.
     */
    override fun openPermissionSettings(
        activity: FragmentActivity,
        requestCode: Int?,
        mode: String?,
        permission: String?
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * requestCode, value and secondValue go unused here and in openGpsSettings, which has the same
     * body.
     */
    override fun openLocationSettings(
        activity: FragmentActivity,
        requestCode: Int,
        value: Int?,
        secondValue: Int?
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun openGpsSettings(
        activity: FragmentActivity,
        requestCode: Int,
        value: Int?,
        secondValue: Int?
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun openOverlayPermissionSettings(activity: FragmentActivity) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun openAppSettings(activity: FragmentActivity, requestCode: Int?) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun openNotificationSettings(activity: FragmentActivity, mode: String?) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }
}
