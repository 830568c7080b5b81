package app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.UriNavigator

interface CameraActions {
    fun requestCameraPermission(activity: FragmentActivity, type: UriNavigator.Outcome)
    fun openCamera(activity: FragmentActivity, type: UriNavigator.Outcome)
    fun showExternalAppError(activity: FragmentActivity, type: UriNavigator.Outcome)
}
