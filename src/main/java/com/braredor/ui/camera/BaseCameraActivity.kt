/*
 * Abstract base for the camera activities. It reports the camera screen to analytics and reads a
 * camera preference flag from a nested "bundle" extra of the launching intent. It also offers a
 * helper that asks the application's retry policy to open the app settings, passing the given
 * request code.
 */
package com.braredor.ui.camera

import android.os.Bundle
import analytics.OtherAnalyticsScreen
import com.braredor.BraredorApp as MainApplication
import com.braredor.manager.analytics.AnalyticsActivity

abstract class BaseCameraActivity : AnalyticsActivity() {

    override val analyticsScreen = OtherAnalyticsScreen.CameraScreen

    var cameraPref:Boolean = true
        private set


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.getBundleExtra("bundle")?.let {
            // A missing key keeps the current value, so the flag stays true unless the extra says
            // otherwise.
            cameraPref = it.getBoolean(P_CAMERA_PREF, cameraPref)
        }
    }

    fun startCameraForResult(resultCode: Int) {
        // Nothing happens when the application is another type or when its component or retry
        // policy is null.
        if (application is MainApplication) {
            ((application) as MainApplication).appComponent?.retryPolicy?.openAppSettings(
                activity = this,
                requestCode = resultCode
            )

        }
    }

    companion object {
        private const val P_CAMERA_PREF = "camera_pref"
    }
}

/** The name the camera screens use for this base. */
typealias BBSCameraActivity = BaseCameraActivity
