/*
 * Supplies the executors from single-thread pools for disk and network work, so tasks on each run
 * one at a time in the order submitted, plus the main-thread executor.
 */
package app.state

import java.util.concurrent.Executor
import java.util.concurrent.Executors

open class DefaultAppExecutors : AppExecutors {
    private val diskIOExecutor = Executors.newFixedThreadPool(1)
    private val computeExecutor = Executors.newFixedThreadPool(3)
    /**
     * Created on the first networkIo() call, which is the pool that call returns.
     */
    private val lazyNetworkExecutor by lazy { Executors.newFixedThreadPool(1) }
    private val mainExecutor = AppExecutors.MainThreadExecutor()
    private val networkExecutor = Executors.newFixedThreadPool(1)

    override fun diskIo(): Executor {
        return diskIOExecutor
    }

    override fun networkIo(): Executor {
        return lazyNetworkExecutor
    }

    override fun mainThread(): Executor {
        return mainExecutor
    }
}
