package app.update.prompt

import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.braredor.manager.updater.UpdateType
import com.google.android.play.core.install.InstallStateUpdatedListener

class FlexibleUpdateStarter(
    private val appUpdateManager: AppUpdateManager,
    private val listener: InstallStateUpdatedListener)
    : UpdateHandler {

    override fun onUpdateInfoLoaded(activity: FragmentActivity, appInfo: AppUpdateInfo, installStatus: UpdateType?) {
        // Both checks must pass. Any other availability or install status does nothing.
        if(appInfo.updateAvailability() != 2) return
        if(installStatus != UpdateType.FlexibleUpdate) return

        if(appInfo.isUpdateTypeAllowed(0)) {
            // The listener is registered before startUpdate so it is in place when the update
            // begins. This happens only when type 0 is allowed.
            appUpdateManager.registerListener(listener)

            appUpdateManager.startUpdateFlowForResult(appInfo, 0, activity, 3600)
        }
    }

    override fun onError(e: Exception) = Unit
}
