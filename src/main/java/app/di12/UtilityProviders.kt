package app.di12

import app.state.ErrorLogger
import com.braredor.util.CrashlyticsTree
import timber.log.Timber

class UtilityProviders {
    fun provideTimeUtil(): Timber.Tree {
        return CrashlyticsTree()
    }
    fun provideErrorLogger(): ErrorLogger = ExceptionLogger()
    /**
     * Holds no state, so a new instance per call changes nothing; every exception goes straight to
     * Timber.e unfiltered.
     */
    class ExceptionLogger : ErrorLogger {
        override fun log(message: Exception) {
            Timber.e(message)
        }
    }
}
