/*
 * Connects Play in-app updates to the screen. `bind` loads the update info and hands it to every
 * handler with no update type. `createView` asks the provider for a type, checks with the checker
 * for immediate updates, keeps the given ViewGroup as an anchor, then passes the info or the
 * failure to every handler. One install-state listener is shared with the flexible starter and
 * registered here for immediate updates. When a download finishes, it shows a restart snackbar
 * that stays until dismissed, then unregisters itself.
 */
package com.braredor.manager.updater

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import java.lang.ref.WeakReference
import app.update.prompt.FlexibleUpdateStarter
import app.update.prompt.ImmediateUpdateStarter
import app.update.prompt.LogUpdateHandler
import app.update.prompt.ResumeUpdateStarter
import app.update.prompt.UpdateHandler
import res.StringIds
import app.base.Snackbars
import app.update.UpdateChecker
import app.update.UpdateProvider

class InAppUpdateManager(
    private val delayCalculator: UpdateChecker,
    private val typeCalculator: UpdateProvider,
    private val appUpdateManager: com.google.android.play.core.appupdate.AppUpdateManager,
) : UpdateRenderer {

    /**
     * The reference is weak so a finished screen's views are not kept alive. While it is null or
     * cleared, the restart prompt is skipped.
     */
    private var anchorRef: WeakReference<ViewGroup?>? = null

    /**
     * A single instance, so the same object can be registered and later unregistered.
     */
    private val installStateListener = com.google.android.play.core.install.InstallStateUpdatedListener {
        onInstallStateUpdate(it)
    }

    /**
     * Each loaded result or error goes to these handlers one after another, in list order.
     */
    private val updateListeners: List<UpdateHandler> = listOf(
        LogUpdateHandler(),
        FlexibleUpdateStarter(
            appUpdateManager,
            installStateListener,
        ),
        ImmediateUpdateStarter(appUpdateManager),
        ResumeUpdateStarter(appUpdateManager)
    )

    private fun onInstallStateUpdate(state: InstallState) {
        // Other statuses, such as downloading or installing, are ignored, so the prompt appears
        // only once the download has finished.
        if (state.installStatus() !=  InstallStatus.DOWNLOADED) return
        showRestartSnackbar()
    }

    override fun getState(): UpdateType? = typeCalculator.getUpdateInfo()
    /**
     * The type is null here because no update type has been chosen at this point.
     */
    override fun bind(context: FragmentActivity) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { updateInfo ->
            updateListeners.forEach {
                it.onUpdateInfoLoaded(context, updateInfo, null)
            }
        }
    }

    override fun createView(context: FragmentActivity, group: ViewGroup?): UpdateType? {
        // With no update type, no info is requested and the anchor is left unchanged.
        val updateState = getState() ?:return null

        when(updateState) {
            UpdateType.ImmediateUpdate -> {
                // If the checker says no update is required, the method returns before registering
                // the listener or querying Play.
                if (delayCalculator.isUpdateRequired().not()) return null
                delayCalculator.startUpdate()
                appUpdateManager.registerListener(installStateListener)
                anchorRef = WeakReference(group)
            }
            // Flexible updates skip the checker; the restart prompt attaches to this screen once the
            // download finishes.
            UpdateType.FlexibleUpdate -> anchorRef = WeakReference(group)
        }

        // The query is asynchronous, so `createView` returns the type before any handler runs.
        appUpdateManager.appUpdateInfo.addOnCompleteListener { result ->
            if (result.isSuccessful) {
                updateListeners.forEach {
                    it.onUpdateInfoLoaded(context, result.result as com.google.android.play.core.appupdate.AppUpdateInfo, updateState)
                }
            } else {
                // A cancelled task carries no exception; there is nothing to report then.
                val e = result.exception ?: return@addOnCompleteListener
                updateListeners.forEach {
                    it.onError(e)
                }
            }
        }
        return updateState
    }

    private fun showRestartSnackbar() {
        // If there is no anchor, the method returns before unregistering, so the listener stays
        // registered.
        val anchor = anchorRef?.get() ?: return
        val anchorCtx = anchor.context
        val message = anchorCtx.getString(StringIds.update_downloaded_message)
        val action = anchorCtx.getString(StringIds.update_restart_action)
        Snackbars.showWithAction(anchor, message, Snackbar.LENGTH_INDEFINITE, action) {
            appUpdateManager.completeUpdate()
        }

        // Unregistering here stops later DOWNLOADED events from showing another snackbar, unless
        // the listener is registered again.
        appUpdateManager.unregisterListener(installStateListener)
    }
}
