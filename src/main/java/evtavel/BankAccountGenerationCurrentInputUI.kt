/*
 * Pairs the bank-account input display data with nullable DeleteParams from the repository config.
 */
package evtavel

import com.braredor.kmm.data.config.BankAccountRepositoryConfig

data class BankAccountGenerationCurrentInputUI(
    val dataUI: BankAccountInputDataUI,
    val eventParamsUI: BankAccountRepositoryConfig.DeleteParams?
)
