package app.update

import com.braredor.kmm.client.remote.RemoteInfo
import com.braredor.manager.updater.UpdatePrefs

/**
 * Tells whether enough time has passed since the last stored update check.
 */
class UpdateReminder(
    private val config: RemoteInfo,
    private val pref: UpdatePrefs,
) : UpdateChecker {

    companion object {
        /**
         * Example: a check stored at time T stays valid until the current time passes T +
         * 1_314_000_000 ms.
         */
        private const val REMINDER_INTERVAL_MS = 1_314_000_000L
    }

    override fun startUpdate() {
        // Resetting the stored check time restarts the interval measured by isUpdateRequired.
        pref.reset()
    }

    /**
     * True once [REMINDER_INTERVAL_MS] has elapsed since the stored check time.
     */
    override fun isUpdateRequired(): Boolean {
        val lastCheckTime = pref.read()
        val threshold = lastCheckTime + REMINDER_INTERVAL_MS
        // Strictly less than, so at exactly the threshold no update is required yet.
        return threshold < System.currentTimeMillis()
    }
}
