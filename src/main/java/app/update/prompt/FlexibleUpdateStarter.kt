package app.update.prompt

import androidx.fragment.app.FragmentActivity
import appupdate.UpdateInfo
import appupdate.UpdateManager
import com.braredor.manager.updater.UpdateType
import installstate.InstallListener

class FlexibleUpdateStarter(
    private val appUpdateManager: UpdateManager,
    private val listener: InstallListener)
    : UpdateHandler {

    override fun onUpdate(activity: FragmentActivity, appInfo: UpdateInfo, installStatus: UpdateType?) {
        // Both checks must pass. Any other availability or install status does nothing.
        if(appInfo.availability() != 2) return
        if(installStatus != UpdateType.Flexible) return

        if(appInfo.isTypeAllowed(0)) {
            // The listener is registered before startUpdate so it is in place when the update
            // begins. This happens only when type 0 is allowed.
            appUpdateManager.registerListener(listener)

            appUpdateManager.startUpdate(appInfo, 0, activity, 3600)
        }
    }

    override fun onError(e: Exception) = Unit
}
