package app.bankaccount.ui

import com.braredor.kmm.data.config.BankAccountRepositoryConfig

/** State of the save button of the UI. */
data class BankAccountGenerationSaveButtonUI(
    val dataUI: BankAccountGenerationSaveButtonDataUI,
    val eventParamsUI: BankAccountRepositoryConfig.PostParams?,
)
