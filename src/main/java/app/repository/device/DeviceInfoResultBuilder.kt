/*
 * Packs a resolver result into a DataResource tagged with the request params, the front expansion
 * and the device id.
 */
package app.repository.device

import app.time.ClockProvider
import app.fetch.DataResource
import app.model.Device
import app.result.ResultBuilder
import com.braredor.kmm.data.config.DeviceRepositoryConfig.PostParams
import com.braredor.kmm.repository.data.resulter.Resulter

internal class DeviceInfoResultBuilder(
    private val params: PostParams,
    private val userId: Long = ClockProvider.System.now().toEpochMilliseconds()
) : ResultBuilder {

    override suspend fun build(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            expand = params.expand.front,
            parameter = (result.data as Device?)?.id,
            timestamp = userId,
            request = params
        )
    }
}
