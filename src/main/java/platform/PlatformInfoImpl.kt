package platform

import android.app.Application
import android.os.Build

/**
 * Reads the version code from the package manager and the API level from the device.
 */
class PlatformInfoImpl(private val application: Application) : PlatformInfo {

    override val version: Int
        get() = application.packageManager.getPackageInfo(application.packageName, 0).longVersionCode.toInt()

    override val minimumVersion: Int
        get() = Build.VERSION.SDK_INT
}
