/*
 * Turns a finished device result into a DataResource tagged with the device id, the front expand,
 * the request parameters and a timestamp.
 */
package app.entity

import clock.ClockProvider
import com.braredor.kmm.data.config.DeviceRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import app.expand.DevicesExpand
import app.fetch.DataResource
import app.model.Device
import result.ResultBuilder

/**
 * Device request
 */
class EntityRequest(
    private val params: DeviceRepositoryConfig.GetParams,
    private val timestamp: Long = ClockProvider.Default.now().toEpochMillis()
) : ResultBuilder {

    /**
     * Data is cast to Device?, so null passes through and a non-Device value throws. The default
     * timestamp is read from the clock in epoch millis when the instance is created, so it stays
     * the same for every call.
     */
    override suspend fun buildRequest(
        result: Resulter.ResulterResult
    ) = DataResource(
        status = result.status,
        data = result.data as Device?,
        error = result.error,
        parameter = params.deviceId,
        expand = params.expand.front as DevicesExpand,
        timestamp = timestamp,
        request = params
    )
}
