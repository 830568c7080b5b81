package com.braredor.manager.router.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.navigation2.PermissionNavigator

/**
 * Opens the system settings screens. A null request code starts the screen without a result.
 */
class SettingsRouter : PermissionNavigator {

    override fun openPermissionSettings(activity: FragmentActivity, requestCode: Int?, mode: String?, permission: String?) {
        openAppSettings(activity, requestCode)
    }

    override fun openLocationSettings(activity: FragmentActivity, requestCode: Int, value: Int?, secondValue: Int?) {
        start(activity, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
    }

    override fun openGpsSettings(activity: FragmentActivity, requestCode: Int, value: Int?, secondValue: Int?) {
        start(activity, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
    }

    override fun openOverlayPermissionSettings(activity: FragmentActivity) {
        start(activity, Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri(activity)), null)
    }

    override fun openAppSettings(activity: FragmentActivity, requestCode: Int?) {
        start(activity, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri(activity)), requestCode)
    }

    override fun openNotificationSettings(activity: FragmentActivity, mode: String?) {
        start(
            activity,
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName),
            null,
        )
    }

    private fun packageUri(activity: FragmentActivity) = Uri.fromParts("package", activity.packageName, null)

    private fun start(activity: FragmentActivity, intent: Intent, requestCode: Int?) {
        requestCode?.let { activity.startActivityForResult(intent, it) } ?: activity.startActivity(intent)
    }
}
