/*
 * Wraps a fetch result into a DataResource, adding the request's front expand, its address id, the
 * request parameters and a timestamp.
 */
package app.config.repository

import app.clock.ClockProvider
import app.expand.AddressExpand
import app.fetch.DataResource
import app.model.Address
import app.result.ResultBuilder
import com.braredor.kmm.data.config.AddressConfigs.PutInfoParams
import com.braredor.kmm.repository.data.resulter.Resulter

class ConfigResultMapper(
    private val params: PutInfoParams,
    private val ttlMillis: Long = ClockProvider.Default.now().toEpochMillis(),
) : ResultBuilder {
    /**
     * The timestamp comes from ttlMillis, whose default is read from the clock once, when the
     * instance is built, so every build from one instance carries the same value.
     */
    override suspend fun build(result: Resulter.ResulterResult): DataResource =
        DataResource(
            status = result.status,
            data = result.data as Address?,
            error = result.error,
            expand = params.expand.front as AddressExpand,
            parameter = params.addressId,
            timestamp = ttlMillis,
            request = params,
        )
}
