/*
 * Pairs save button display data with nullable config event parameters.
 */
package app.config.provider

import com.braredor.kmm.data.config.CardConfig

data class CreditCardGenerationSaveButtonUI(
    val dataUI: CreditCardGenerationSaveButtonDataUI,
    val eventParamsUI: CardConfig.ConfigValue?
)

typealias CreditCardSaveButtonUI = CreditCardGenerationSaveButtonUI
