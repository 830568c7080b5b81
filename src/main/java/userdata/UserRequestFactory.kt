/*
 * Turns a resulter result into a DataResource keyed by deviceId, carrying the front expand and the
 * PutParams as the request.
 */
package userdata

import builder.ResultBuilder
import com.braredor.kmm.data.config.DeviceRepositoryConfig.PutParams
import com.braredor.kmm.repository.data.resulter.Resulter
import app.expand.DevicesExpand
import app.fetch.DataResource
import app.model.Device
import app.time.ClockProvider

class UserRequestFactory(
    private val params: PutParams,
    private val userId: Long = ClockProvider.System.now().toEpochMilliseconds()
) : ResultBuilder {
    override suspend fun buildRequest(result: Resulter.ResulterResult): DataResource =
        DataResource(
            status = result.status,
            data = result.data as Device?,
            error = result.error,
            expand = params.expand.front as DevicesExpand,
            parameter = params.deviceId,
            timestamp = userId,
            request = params
        )
}
