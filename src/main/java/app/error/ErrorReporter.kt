/*
 * Wraps each error in an ERROR-status DataResource that carries the outcome as its parameter, and
 * emits it on the live data. Throwables go to the logger either as warnings or as recorded
 * exceptions.
 */
package app.error

import androidx.lifecycle.MutableLiveData
import app.errors.RepositoryError
import app.fetch.DataResource
import app.navigation2.UriNavigator
import com.braredor.util.emitEvent
import logging.Logger

class ErrorReporter : FileRepository {
    override val liveData = MutableLiveData<DataResource>()
    override fun showError(type: UriNavigator.Outcome, message: RepositoryError) {
        val resource = DataResource(
            status = DataResource.Status.ERROR,
            error = message,
            parameter = type
        )
        liveData.emitEvent(resource)
    }

    // The crash reports of the throwables the activities' handler catches, written to the log.
    companion object {
        fun reportWarning(e: Throwable) = Logger.Log2.logWarning(e)

        fun reportError(e: Throwable) = Logger.Log2.recordException(e)
    }
}
