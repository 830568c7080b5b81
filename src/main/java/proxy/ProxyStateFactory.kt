package proxy

import app.errors.ErrorType
import app.model.CreditCard
import app.model.User
import com.braredor.kmm.ui.UIStatus
import payment.creditcard.state.CreditCardGenerationProxyState

/** The save (post or put) and delete statuses of the card screen. */
data class StateInputPair(
    val postPutCreditCardStatus: UIStatus?,
    val deleteCreditCardStatus: UIStatus?,
)

/**
 * Builds the card screen's state; with debug on, the shown last digits carry the card id, as
 * charge amounts do.
 */
class ProxyStateFactory(private val debug: Boolean) {

    fun create(creditCard: CreditCard?, user: User?, status: StateInputPair, error: ErrorType?): CreditCardGenerationProxyState {
        val lastFour = creditCard?.lastFourDigits
        return CreditCardGenerationProxyState(
            creditCardId = creditCard?.id,
            creditCardLastFourDigits = if (debug && creditCard != null) "$lastFour (${creditCard.id})" else lastFour,
            creditCardLastFourDigitsRaw = lastFour,
            creditCardBrand = creditCard?.brand,
            creditCardName = creditCard?.name,
            creditCardExpMonth = creditCard?.expirationMonth,
            creditCardExpYear = creditCard?.expirationYear,
            creditCardUserId = creditCard?.userId ?: user?.id,
            userLastName = user?.lastName,
            userFirstName = user?.firstName,
            postPutCreditCardStatus = status.postPutCreditCardStatus,
            lastRepositoryError = error,
            deleteCreditCardStatus = status.deleteCreditCardStatus,
        )
    }
}
