package app.update.prompt

import androidx.fragment.app.FragmentActivity
import appupdate.UpdateInfo
import appupdate.UpdateManager
import com.braredor.manager.updater.UpdateType

class ResumeUpdateStarter(private val appUpdateManager: UpdateManager): UpdateHandler {
    override fun onUpdate(activity: FragmentActivity, appInfo: UpdateInfo, installStatus: UpdateType?) {
        // installStatus and isTypeAllowed are not checked, so any availability of 3 starts an
        // update with type 1.
        if(appInfo.availability() != 3) return

        appUpdateManager.startUpdate(appInfo, 1, activity, 3600)
    }

    override fun onError(e: Exception) = Unit
}
