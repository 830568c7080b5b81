/*
 * Packs a single-address fetch outcome into a DataResource tagged with the address id, the front
 * expand settings and the params.
 */
package com.braredor.kmm.repository.address.get

import app.expand.AddressExpand
import app.fetch.DataResource
import app.model.Address
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.repository.data.resulter.Resulter
import builder.ResultBuilder
import app.time.ClockProvider

class AddressResultBuilder(
    private val params: AddressConfigs.GetAddressParams,
    private val timestamp: Long = ClockProvider.System.now().toEpochMilliseconds(),
) : ResultBuilder {
    override suspend fun buildResult(result: Resulter.ResulterResult): DataResource =
        DataResource(
            status = result.status,
            data = result.data as Address?,
            error = result.error,
            expand = params.expand.front as AddressExpand,
            parameter = params.addressId,
            timestamp = timestamp,
            request = params,
        )
}
