/*
 * Posts a new bank account to the service and returns the service's reply as a BankAccount. The
 * request body's fields depend on the currency. Optional keys are added only when they have a
 * value.
 */
package com.braredor.kmm.repository.bankaccount.post

import app.expand.BankAccountExpand
import app.model.BankAccount
import app.network.ConfigWriter
import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class BankAccountPostRemoteGetter(
    private val params: BankAccountRepositoryConfig.PostParams,
    private val service: ConfigWriter,
) : ApiDataGetter() {
    /**
     * Example: for currency "GBP", the body sends account_number = accountNumber and
     * routing_number = sortCode. For "EUR", it sends account_number = iban and has no
     * routing_number key.
     */
    override suspend fun fetch(): BankAccount {
        // USD and GBP accounts are sent by account number, all others by IBAN.
        val accountId =
            if (params.currency == "USD" || params.currency == "GBP") {
                params.accountNumber
            } else {
                params.iban
            }
        // USD and GBP each take their routing value from a different field. Any other currency
        // gets null here.
        val routingNumber =
            when (params.currency) {
                "USD" -> params.routingNumber
                "GBP" -> params.sortCode
                else -> null
            }
        val bodyPost =
            hashMapOf<String, String?>(
                "account_number" to accountId,
                "country" to params.country,
                "currency" to params.currency,
            )
        // The key is left out entirely, rather than sent as null, for currencies other than USD
        // and GBP.
        if (routingNumber != null) {
            bodyPost["routing_number"] = routingNumber
        }
        (params.expand.source as BankAccountExpand).summarize()?.let {
            bodyPost["expand"] = it
        }

        // The cast throws if the service returns anything other than a BankAccount.
        return service.writeConfig(
            bodyPost,
        ) as BankAccount
    }
}
