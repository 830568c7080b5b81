/*
 * Fetches a bank account from the network by sending a request body to ConfigWriter.mergeConfig
 * and casting the reply to BankAccount.
 */
package com.braredor.kmm.repository.bankaccount.get

import app.expand.BankAccountExpand
import app.model.BankAccount
import app.network.ConfigWriter
import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class BankAccountRemoteGetter(
    private val params: BankAccountRepositoryConfig.GetParams,
    private val service: ConfigWriter,
) : ApiDataGetter() {

    override suspend fun fetch(): BankAccount? {
        // The body gets an expand entry only when summarize returns non-null, otherwise it is sent
        // empty; the cast throws if the expand source is not a BankAccountExpand.
        val body = HashMap<String, String>().apply {
            (params.expand.source as BankAccountExpand).summarize()
                ?.apply { put("expand", this) }
        }
        return service.mergeConfig(body) as BankAccount?
    }
}
