/*
 * Wraps a resulter outcome for a bank account post into a DataResource. The result is tagged with
 * the front expand, the account number and the request params.
 */
package com.braredor.kmm.repository.bankaccount.post

import app.expand.BankAccountExpand
import app.fetch.DataResource
import app.model.BankAccount
import app.result.ResultBuilder
import app.time.ClockProvider
import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

class BankAccountPostResultBuilder(
    private val params: BankAccountRepositoryConfig.PostParams,
    private val cacheTtl: Long = ClockProvider.Default.now().toEpochMillis(),
) : ResultBuilder {
    /**
     * cacheTtl defaults to the construction time in epoch millis. As a result, every result from
     * one instance carries that same timestamp, not the time createResult runs.
     */
    override suspend fun createResult(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data as BankAccount?,
            error = result.error,
            expand = params.expand.front as BankAccountExpand?,
            parameter = params.accountNumber,
            timestamp = cacheTtl,
            request = params,
        )
    }
}
