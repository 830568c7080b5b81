/*
 * Assembles an in-app update manager on each call. A timestamp store feeds a reminder that decides
 * the delay, a checker picks the update type from remote config and platform info, and an
 * app-update manager carries out the update.
 */
package app.di12

import android.app.Application
import app.update.UpdateChecker2
import app.update.UpdateReminder
import com.braredor.kmm.client.remote.RemoteConfig
import com.braredor.manager.updater.UpdateTimestampStore
import com.braredor.manager.updater.UpdateRenderer
import com.braredor.manager.updater.InAppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import platform.PlatformInfo

open class UpdaterProvider {
    fun provideUpdater(
        application: Application,
        config: RemoteConfig,
        platformInfo: PlatformInfo
    ): UpdateRenderer {
        val updateRationProvider = UpdateTimestampStore(application)
        val updateLogicResolver = UpdateReminder(
            config = config,
            pref = updateRationProvider
        )
        // config is the same object given to the reminder above, so both read the same remote
        // settings.
        val serviceResolver = UpdateChecker2(config, platformInfo)
        // The setting braredor.playstore.update ("fake") gives the Play Store's update service as the
        // app-update library's stand-in, for a device with no Play Store; the real one by default.
        val updateService: AppUpdateManager = if (System.getProperty("braredor.playstore.update") == "fake")
            // System.getProperty returns null when the property is unset, which never equals
            // "fake", so the real factory-created manager is the default. The match is
            // case-sensitive.
            FakeAppUpdateManager(application) else AppUpdateManagerFactory.create(application)
        return InAppUpdateManager(
            delayCalculator = updateLogicResolver,
            typeCalculator = serviceResolver,
            appUpdateManager = updateService
        )
    }
}
