package app.di12

import app.state.AppExecutors
import app.state.DefaultAppExecutors

/**
 * The executors the older repositories post their disk, network and main-thread work to.
 */
open class ExecutorModule {
    fun provideAppExecutors(): AppExecutors = DefaultAppExecutors()
}
