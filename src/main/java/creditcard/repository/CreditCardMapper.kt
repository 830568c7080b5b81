/*
 * Turns form input and form state into the parameter objects that the card repository's save,
 * delete and fetch calls take. The save builders choose between create and update params.
 * buildSaveParams decides by whether a card id is present, while the proxy variant decides from
 * fields of CreditCardFormData. The delete and get builders return null when a field they need is
 * absent, so callers must handle having nothing to send.
 */
package creditcard.repository

import app.model.CreditCard
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardFormData
import com.braredor.kmm.ui.UIStatus

class CreditCardMapper {

    /**
     * Raw form strings. Every field is copied unchanged into the create or update params, with no
     * parsing or validation here.
     */
    data class InputUI(val name: String, val number: String, val expMonth: String, val expYear: String, val cvc: String)

    fun buildSaveParams(card: CreditCard?, inputUI: InputUI): CardConfig.ConfigValue {
        val id = card?.id
        /**
         * A null card or a card with a null id gives CardCreateParams. A card with an id gives
         * CardUpdateParams carrying that id, and both kinds take the same five input values.
         */
        return if (id == null) {
            CardConfig.CardCreateParams(
                number = inputUI.number,
                expMonth = inputUI.expMonth,
                expYear = inputUI.expYear,
                cvc = inputUI.cvc,
                name = inputUI.name
            )
        } else {
            CardConfig.CardUpdateParams(
                creditCardId = id,
                number = inputUI.number,
                expMonth = inputUI.expMonth,
                expYear = inputUI.expYear,
                cvc = inputUI.cvc,
                name = inputUI.name
            )
        }
    }

    fun buildSaveParamsFromProxy(proxyState: CreditCardFormData, inputUI: InputUI): CardConfig.ConfigValue {
        // A brand status of SUCCESS is checked first and yields create params with every field
        // empty, ignoring inputUI entirely.
        return if (proxyState.brand == UIStatus.SUCCESS) {
            CardConfig.CardCreateParams(
                number = "",
                expMonth = "",
                expYear = "",
                cvc = "",
                name = ""
            )
        } else {
            // Otherwise a non-null expiryMonth becomes the creditCardId of an update, and a null
            // one falls back to create params built from the input.
            proxyState.expiryMonth?.let {
                CardConfig.CardUpdateParams(
                    creditCardId = it,
                    number = inputUI.number,
                    expMonth = inputUI.expMonth,
                    expYear = inputUI.expYear,
                    cvc = inputUI.cvc,
                    name = inputUI.name
                )
            } ?: run {
                CardConfig.CardCreateParams(
                    number = inputUI.number,
                    expMonth = inputUI.expMonth,
                    expYear = inputUI.expYear,
                    cvc = inputUI.cvc,
                    name = inputUI.name
                )
            }
        }
    }

    fun buildDeleteParams(proxyState: CreditCardFormData): CardConfig.ActionEvent? {
        // Both expiryYear and expiryMonth must be non-null. If either is null the result is null.
        return proxyState.expiryYear?.let { y ->
            proxyState.expiryMonth?.let { m ->
                CardConfig.ActionEvent(y, m)
            }
        }
    }

    /**
     * Null whenever expiryYear is null.
     */
    fun buildGetParams(proxyState: CreditCardFormData): CardConfig.BillingEvent? =
        proxyState.expiryYear?.let {
            CardConfig.BillingEvent(it)
        }

}
