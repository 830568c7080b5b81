/*
 * Returns the given post parameters when enabled is true, and null otherwise.
 */
package com.braredor.feature.payment.bankaccount.generation

import com.braredor.kmm.data.config.BankAccountRepositoryConfig

internal class NullIfDisabledLambda {

    suspend operator fun invoke(
        params: BankAccountRepositoryConfig.PostParams?,
        enabled: Boolean
    ): BankAccountRepositoryConfig.PostParams? =
        if (enabled.not()) {
            // A null params with enabled set to true also yields null.
            null
        } else {
            params
        }

}
