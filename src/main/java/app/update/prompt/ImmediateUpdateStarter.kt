package app.update.prompt

import androidx.fragment.app.FragmentActivity
import appupdate.UpdateInfo
import appupdate.UpdateManager
import com.braredor.manager.updater.UpdateType

class ImmediateUpdateStarter(private val appUpdateManager: UpdateManager): UpdateHandler {
    override fun onUpdate(activity: FragmentActivity, appInfo: UpdateInfo, installStatus: UpdateType?) {
        // This acts only for availability 2 with Immediate status. Other combinations are ignored.
        if(appInfo.availability() != 2) return
        if(installStatus != UpdateType.Immediate) return

        // This starter uses type 1 and, unlike the flexible starter, registers no install
        // listener.
        if(appInfo.isTypeAllowed(1)) {
            appUpdateManager.startUpdate(appInfo, 1, activity, 3600)
        }
    }

    override fun onError(e: Exception) = Unit
}
