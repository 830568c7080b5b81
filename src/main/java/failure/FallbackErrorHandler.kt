package failure

import app.failure.ErrorHandler
import logging.Logger

/**
 * Last handler of the data failure chain: logs a failure that no handler before it took.
 */
object FallbackErrorHandler : ErrorHandler {
    override suspend fun handleFailure(e: Throwable) {
        Logger.Log2.e("DataFailure -> unhandled: $e")
    }
}
