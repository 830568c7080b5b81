/*
 * Wraps the outcome of an address delete in a DataResource, copying status, data and error and
 * tagging it with the address id and params.
 */
package com.braredor.kmm.repository.address.delete

import app.fetch.DataResource
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.repository.data.resulter.Resulter
import builder.ResultBuilder
import app.time.ClockProvider

class DeleteResultBuilder(
    private val params: AddressConfigs.DeleteParams,
    private val timestamp: Long = ClockProvider.System.now().toEpochMilliseconds(),
) : ResultBuilder {
    override suspend fun buildResult(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            parameter = params.addressId,
            timestamp = timestamp,
            request = params,
        )
    }
}
