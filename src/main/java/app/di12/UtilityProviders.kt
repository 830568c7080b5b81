package app.di12

import app.state.ErrorLogger
import com.braredor.util.CrashlyticsTree
import yc0.a_2

class UtilityProviders {
    fun provideTimeUtil(): a_2.b_2 {
        return CrashlyticsTree()
    }
    fun provideErrorLogger(): ErrorLogger = ExceptionLogger()
    /**
     * Holds no state, so a new instance per call changes nothing; every exception goes straight to
     * a_2.a.c unfiltered.
     */
    class ExceptionLogger : ErrorLogger {
        override fun log(message: Exception) {
            a_2.a.c(message)
        }
    }
}
