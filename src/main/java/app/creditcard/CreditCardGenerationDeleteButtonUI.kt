/*
 * Pairs delete-button display data with an optional action event configuration.
 */
package app.creditcard

import com.braredor.kmm.data.config.CardConfig

data class CreditCardGenerationDeleteButtonUI(
    val dataUI: CreditCardGenerationDeleteButtonDataUI,
    val eventParamsUI: CardConfig.ActionEvent?,
)
