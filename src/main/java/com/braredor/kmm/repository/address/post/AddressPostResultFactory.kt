/*
 * Wraps the outcome of an address post in a DataResource. Status, data and error are copied from
 * the resulter. The resource is tagged with the post params, their place id and the front
 * expansion.
 */
package com.braredor.kmm.repository.address.post

import app.fetch.DataResource
import app.model.Address
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.repository.data.resulter.Resulter
import result.ResultBuilder
import time.ClockProvider

class AddressPostResultFactory(
    private val params: AddressConfigs.PostParams,
    private val timestamp: Long = ClockProvider.Default.now().toEpochMilliseconds(),
) : ResultBuilder {

    override suspend fun createResult(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data as Address?,
            error = result.error,
            expand = params.expand.front,
            parameter = params.placeId,
            timestamp = timestamp,
            request = params,
        )
    }
}
