/*
 * Restarts an IMMEDIATE update flow when the update info reports that a developer-triggered update
 * is already in progress. Every other availability is ignored.
 */
package app.update.prompt

import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.braredor.manager.updater.UpdateType
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class ResumeUpdateStarter(private val appUpdateManager: AppUpdateManager): UpdateHandler {
    override fun onUpdateInfoLoaded(activity: FragmentActivity, appInfo: AppUpdateInfo, updateType: UpdateType?) {
        // updateType and isTypeAllowed are not checked, so any availability of
        // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS starts an IMMEDIATE update.
        if(appInfo.updateAvailability() != UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) return

        // 3600 is the request code that the activity's result callback receives, the same one the
        // flexible and immediate starters pass.
        appUpdateManager.startUpdateFlowForResult(appInfo, AppUpdateType.IMMEDIATE, activity, 3600)
    }

    /**
     * Errors are dropped here, and LogUpdateHandler is the handler that logs them.
     */
    override fun onError(e: Exception) = Unit
}
