package com.braredor.feature.payment.bankaccount.generation

import app.account2.BankAccountGenerationProxyState
import com.braredor.kmm.data.config.BankAccountRepositoryConfig

/** The repository params built from a state are those of the bank account mapping. */
typealias BankAccountFormValidator = bankaccount.mapping.BankAccountMapper

fun BankAccountFormValidator.toGetParams(state: BankAccountGenerationProxyState): BankAccountRepositoryConfig.GetParams? =
    toSingleLimit(state)

/** Throws when the state lacks the user or bank account id, as a delete needs both. */
fun BankAccountFormValidator.toDeleteParams(state: BankAccountGenerationProxyState): BankAccountRepositoryConfig.DeleteParams =
    requireNotNull(toLimit(state)) { "No bank account to delete" }
