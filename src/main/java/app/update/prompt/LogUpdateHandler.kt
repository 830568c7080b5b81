package app.update.prompt

import androidx.fragment.app.FragmentActivity
import appupdate.UpdateInfo
import com.braredor.manager.updater.UpdateType
import logging.Logger

/**
 * Every update is ignored. Only errors passed to onError are logged.
 */
class LogUpdateHandler : UpdateHandler {
    override fun onUpdate(activity: FragmentActivity, appInfo: UpdateInfo, installStatus: UpdateType?) = Unit
    override fun onError(e: Exception) {
        Logger.error(e)
    }
}
