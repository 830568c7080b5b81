/*
 * Declares the disk, network and main-thread executors, and a main-thread executor that posts each
 * runnable to a Handler on the main looper.
 */
package app.state

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

interface AppExecutors {
    fun diskIo(): Executor
    fun networkIo(): Executor
    fun mainThread(): Executor

    class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }
}
