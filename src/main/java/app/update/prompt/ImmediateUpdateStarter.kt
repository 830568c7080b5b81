package app.update.prompt

import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.braredor.manager.updater.UpdateType
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class ImmediateUpdateStarter(private val appUpdateManager: AppUpdateManager): UpdateHandler {
    override fun onUpdateInfoLoaded(activity: FragmentActivity, appInfo: AppUpdateInfo, updateType: UpdateType?) {
        // This acts only for UPDATE_AVAILABLE with the ImmediateUpdate type. Other combinations are ignored.
        if(appInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) return
        if(updateType != UpdateType.ImmediateUpdate) return

        // This starter uses IMMEDIATE and, unlike the flexible starter, registers no install
        // listener.
        if(appInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            appUpdateManager.startUpdateFlowForResult(appInfo, AppUpdateType.IMMEDIATE, activity, 3600)
        }
    }

    override fun onError(e: Exception) = Unit
}
