/*
 * Pairs the delete button's display data with the optional delete parameters for its event.
 */
package app.bankaccount.generation

import com.braredor.kmm.data.config.BankAccountRepositoryConfig

data class BankAccountGenerationDeleteButtonUI(
    val dataUI: BankAccountGenerationDeleteButtonDataUI,
    val eventParamsUI: BankAccountRepositoryConfig.DeleteParams?
)
