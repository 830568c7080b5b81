/*
 * Wraps the outcome of the current-address update in a DataResource. Status, data and error are
 * copied from the resulter. The address id, the front expansion and the params are added as the
 * request context.
 */
package com.braredor.kmm.repository.address.put.current

import app.fetch.DataResource
import app.model.Address
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.repository.data.resulter.Resulter
import result.ResultBuilder
import time.ClockProvider

class CurrentAddressResultFactory(
    private val params: AddressConfigs.PutCurrentParams,
    private val timestamp: Long = ClockProvider.Default.now().toEpochMilliseconds(),
) : ResultBuilder {

    override suspend fun createResult(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data as Address?,
            error = result.error,
            expand = params.expand.front,
            parameter = params.addressId,
            timestamp = timestamp,
            request = params,
        )
    }
}
