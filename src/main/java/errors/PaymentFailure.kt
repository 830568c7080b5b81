/*
 * Wraps a payment error kind as a repository error with a tagged printout.
 */
package errors

import app.errors.RepositoryError

class PaymentFailure(type: PaymentErrorType) : RepositoryError(type) {
    override fun toString(): String = "[PAY] type:$type"
}
