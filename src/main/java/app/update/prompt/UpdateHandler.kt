package app.update.prompt

import androidx.fragment.app.FragmentActivity
import com.braredor.manager.updater.UpdateType
import com.google.android.play.core.appupdate.AppUpdateInfo

/** Reacts to the store's update info once it has loaded, or to the error that kept it from loading. */
interface UpdateHandler {
    fun onUpdateInfoLoaded(activity: FragmentActivity, appInfo: AppUpdateInfo, updateType: UpdateType?)
    fun onError(e: Exception)
}
