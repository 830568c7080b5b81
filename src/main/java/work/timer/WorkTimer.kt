/*
 * Runs a delayed stop for each started work token unless that token is cancelled first. schedule
 * keeps the runnable in a lock-guarded map so that cancel can later find and withdraw it.
 */
package work.timer

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.concurrent.TimeUnit

/**
 * With no delay given, the stop fires after 90 minutes.
 */
class WorkTimer @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {
    private val lock = Any()
    /**
     * Maps each token to its pending runnable; a second schedule for the same token replaces the
     * entry, so cancel then reaches only the newest runnable.
     */
    private val runnables = mutableMapOf<StartStopToken, Runnable>()

    fun cancel(token: StartStopToken) {
        // Only the map access is held under the lock; the scheduler is called outside it. An
        // unknown token does nothing.
        val runnable = synchronized(lock) { runnables.remove(token) }
        if (runnable != null) {
            runnableScheduler.cancel(runnable)
        }
    }

    // Hands the token back to the launcher with code 3 once the delay has passed, unless cancelled first.
    fun schedule(token: StartStopToken) {
        val runnable = Runnable { launcher.stopWorkWithReason(token, 3) }
        synchronized(lock) { runnables[token] = runnable }
        runnableScheduler.scheduleWithDelay(delayMillis, runnable)
    }
}
