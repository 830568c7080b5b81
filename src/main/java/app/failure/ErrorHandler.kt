package app.failure

/**
 * One step of a repository's failure chain: each handler gets every failure and acts only on the
 * kinds it knows.
 */
interface ErrorHandler {
    suspend fun handleFailure(e: Throwable)
}
