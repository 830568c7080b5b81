/*
 * Defines two singleton network error kinds with distinct ids; both print the same fixed text.
 */
package errors

import app.errors.ErrorType

sealed class NetworkErrorType(id: String) : ErrorType(id) {
    override fun toString(): String = "NetworkErrorType"

    object NetworkIoError : NetworkErrorType("network.io")
    object NetworkUnknownError : NetworkErrorType("network.unknown")
}
