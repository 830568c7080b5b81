/*
 * Ignores loaded update info and only logs errors through Logger. It is the one handler here whose
 * onError does anything.
 */
package app.update.prompt

import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.braredor.manager.updater.UpdateType
import logging.Logger

class LogUpdateHandler : UpdateHandler {
    override fun onUpdateInfoLoaded(activity: FragmentActivity, appInfo: AppUpdateInfo, updateType: UpdateType?) = Unit
    override fun onError(e: Exception) {
        Logger.error(e)
    }
}
