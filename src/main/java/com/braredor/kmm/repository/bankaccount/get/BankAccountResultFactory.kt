/*
 * Wraps a resulter outcome for a bank account request into a DataResource, tagged with the front
 * expands, the user id as section, the request params and a timestamp.
 */
package com.braredor.kmm.repository.bankaccount.get

import app.expand.BankAccountExpand
import app.fetch.DataResource
import app.model.BankAccount
import app.result.ResultBuilder
import app.time.ClockProvider
import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

/**
 * The timestamp defaults to the clock time in epoch milliseconds when the factory is built, so
 * every result from one instance carries the same value.
 */
class BankAccountResultFactory(
    private val params: BankAccountRepositoryConfig.GetParams,
    private val timestamp: Long = ClockProvider.System.now().toEpochMilliseconds(),
) : ResultBuilder {

    override suspend fun createResult(result: Resulter.ResulterResult) =
        DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            expand = params.expand.front,
            section = params.userId.toString(),
            timestamp = timestamp,
            request = params
        )
}
