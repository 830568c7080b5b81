package app.navigation2

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator

interface ExternalAppRouter : IntentNavigator {
    fun dial(activity: FragmentActivity, snackContainer: ViewGroup?, phone: String?, label: String?)
    fun sendSms(activity: FragmentActivity, snackContainer: ViewGroup?, phone: String?, label: String?)
    fun pickImage(activity: FragmentActivity, title: String, requestCode: Int)

    // The name CameraNavigator opens the picture chooser by, with its message as the title.
    fun showExternalAppError(activity: FragmentActivity, errorMessage: String, requestCode: Int) =
        pickImage(activity, errorMessage, requestCode)
}

/** The name CameraNavigator takes this router by. */
typealias ExternalAppNavigator = ExternalAppRouter
