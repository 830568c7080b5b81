/*
 * Groups the button's two click streams: one emits save request parameters, the other emits delete
 * parameters.
 */
package com.braredor.feature.payment.bankaccount.generation.savedelete

import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import kotlinx.coroutines.flow.Flow

data class BankAccountGenerationSaveDeleteButtonEventUI(
    val saveButtonEventUI: Flow<BankAccountRepositoryConfig.PostParams>,
    val deleteButtonEventUI: Flow<BankAccountRepositoryConfig.DeleteParams>
)
