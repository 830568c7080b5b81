/*
 * Adds a setCause extension to Throwable that delegates to initCause, which accepts a cause only
 * once.
 */
package app.util

fun Throwable.setCause(cause: Throwable) {
    initCause(cause)
}
