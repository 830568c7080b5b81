package app.update.prompt

import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.braredor.manager.updater.UpdateType

class ResumeUpdateStarter(private val appUpdateManager: AppUpdateManager): UpdateHandler {
    override fun onUpdateInfoLoaded(activity: FragmentActivity, appInfo: AppUpdateInfo, installStatus: UpdateType?) {
        // installStatus and isTypeAllowed are not checked, so any availability of 3 starts an
        // update with type 1.
        if(appInfo.updateAvailability() != 3) return

        appUpdateManager.startUpdateFlowForResult(appInfo, 1, activity, 3600)
    }

    override fun onError(e: Exception) = Unit
}
