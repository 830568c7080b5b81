/*
 * Lists payment error kinds by id. Only the API error carries extra text.
 */
package errors

import app.errors.ErrorType

sealed class PaymentErrorType(id: String) : ErrorType(id) {
    object PaymentRequireActionError : PaymentErrorType("payment.require_action")
    object PaymentCancelError : PaymentErrorType("payment.cancel")
    /**
     * A class rather than an object, so each instance holds its own text and prints it together
     * with the id.
     */
    class PaymentApiError(val text: String) : PaymentErrorType("payment.api") {
        override fun toString(): String = "ErrorType(code='$id', text='$text')"
    }
    object PaymentUnknownError : PaymentErrorType("payment.unknown")
}
