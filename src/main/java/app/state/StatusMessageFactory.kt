/*
 * Builds the repository errors used as status messages: free text becomes a payment API failure,
 * the empty state a require-action payment failure, and a pick error keeps its type and body.
 */
package app.state

import app.errors.RepositoryError
import errors.PaymentErrorType
import errors.PaymentFailure
import errors.PickUploadError
import errors.UploadErrorType

object StatusMessageFactory {

    fun fromText(text: String): RepositoryError {
        return PaymentFailure(PaymentErrorType.PaymentApiError(text))
    }

    /** No message: what clears the last one. */
    fun empty(): RepositoryError? = null

    fun fromError(text: String): RepositoryError = fromText(text)

    fun emptyState(): RepositoryError {
        return PaymentFailure(PaymentErrorType.PaymentRequireActionError)
    }

    fun fromType(body: String?, type: UploadErrorType.PickError): RepositoryError {
        return PickUploadError.PickFailure(type, body)
    }
}
