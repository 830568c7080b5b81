package app.update.prompt

import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.braredor.manager.updater.UpdateType

class ImmediateUpdateStarter(private val appUpdateManager: AppUpdateManager): UpdateHandler {
    override fun onUpdateInfoLoaded(activity: FragmentActivity, appInfo: AppUpdateInfo, installStatus: UpdateType?) {
        // This acts only for availability 2 with Immediate status. Other combinations are ignored.
        if(appInfo.updateAvailability() != 2) return
        if(installStatus != UpdateType.ImmediateUpdate) return

        // This starter uses type 1 and, unlike the flexible starter, registers no install
        // listener.
        if(appInfo.isUpdateTypeAllowed(1)) {
            appUpdateManager.startUpdateFlowForResult(appInfo, 1, activity, 3600)
        }
    }

    override fun onError(e: Exception) = Unit
}
