package logging

import org.koin.core.logger.Level
import timber.log.Timber

abstract class Logger(private var level : Level = Level.INFO) {
    fun isLoggable(lvl: Level) : Boolean {
        // A message passes when lvl ranks at or above the configured level, by Level's ordering.
        return level <= lvl
    }
    abstract fun log(level: Level, msg: String)

    /**
     * The app's log entry points. Callers reach them as Logger.x, and older code through the
     * aliases Logger.Log2, Logger.log, Logger.log2 and Logger.instance, which all name this object.
     * Messages go to Timber; throwables go to Timber at error level, where the planted
     * CrashlyticsTree records them.
     */
    companion object Log2 {
        val log: Log2 get() = this
        val log2: Log2 get() = this
        val instance: Log2 get() = this

        /** Handed in by the application at start: the graph's tree (CrashlyticsTree), planted in Timber. */
        var resourceProvider: ResourceProvider? = null
            private set

        fun setResourceProvider(provider: ResourceProvider) {
            resourceProvider = provider
            Timber.plant(provider as Timber.Tree)
        }

        fun log(message: String) = Timber.d(message)
        fun log2(message: String) = Timber.d(message)
        fun console(message: () -> String) = Timber.d(message())
        fun d(message: String) = Timber.d(message)
        fun debug(message: String) = Timber.d(message)
        fun i(message: String) = Timber.i(message)
        fun info(message: String) = Timber.i(message)
        fun write(message: String) = Timber.i(message)
        fun warn(message: String) = Timber.w(message)
        fun warning(message: String) = Timber.w(message)
        fun e(message: String) = Timber.e(message)
        fun error(message: String) = Timber.e(message)
        fun error(throwable: Throwable) = Timber.e(throwable)
        fun report(throwable: Throwable) = Timber.e(throwable)
        fun recordException(throwable: Throwable) = Timber.e(throwable)
        fun exception(throwable: Throwable) = Timber.e(throwable)
        fun logException(throwable: Throwable) = Timber.e(throwable)
        fun logError(throwable: Throwable) = Timber.e(throwable)
        fun logWarning(throwable: Throwable) = Timber.w(throwable)
    }

    /** What the application hands the logger at start (AppComponent.resourceProvider). */
    interface ResourceProvider

    /** The provider that the dependency graph builds for the logger. */
    interface Factory : ResourceProvider
}
