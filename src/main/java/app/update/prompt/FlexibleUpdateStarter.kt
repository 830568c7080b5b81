package app.update.prompt

import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.braredor.manager.updater.UpdateType
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class FlexibleUpdateStarter(
    private val appUpdateManager: AppUpdateManager,
    private val listener: InstallStateUpdatedListener)
    : UpdateHandler {

    override fun onUpdateInfoLoaded(activity: FragmentActivity, appInfo: AppUpdateInfo, updateType: UpdateType?) {
        // Both checks must pass. Any other availability or update type does nothing.
        if(appInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) return
        if(updateType != UpdateType.FlexibleUpdate) return

        if(appInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            // The listener is registered before startUpdate so it is in place when the update
            // begins. This happens only when FLEXIBLE is allowed.
            appUpdateManager.registerListener(listener)

            appUpdateManager.startUpdateFlowForResult(appInfo, AppUpdateType.FLEXIBLE, activity, 3600)
        }
    }

    override fun onError(e: Exception) = Unit
}
