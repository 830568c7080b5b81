/*
 * Turns a repository error into a discount list error text state, or null whenever the message
 * factory returns no message for it.
 */
package app.discount

import app.errors.ApiErrorMessages
import app.errors.RepositoryError
import com.braredor.kmm.feature.discount.list.DiscountListTextState

abstract class DiscountErrorMapper(
    private val errorFactory: ApiErrorMessages,
) {
    fun mapError(error: RepositoryError?): DiscountListTextState? {
        val message = errorFactory.messageFor(error) ?: return null
        return DiscountListTextState.DiscountListTextError(
            contentText = message,
        )
    }
}
