package app.navigation2

import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator

interface PermissionNavigator : IntentNavigator {
    fun openPermissionSettings(activity: FragmentActivity, requestCode: Int?, mode: String?, permission: String?)
    fun openLocationSettings(activity: FragmentActivity, requestCode: Int, value: Int?, secondValue: Int?)
    fun openGpsSettings(activity: FragmentActivity, requestCode: Int, value: Int?, secondValue: Int?)
    fun openOverlayPermissionSettings(activity: FragmentActivity)
    fun openAppSettings(activity: FragmentActivity, requestCode: Int?)
    fun openNotificationSettings(activity: FragmentActivity, mode: String?)
}
