/*
 * Calls the route service with the requested device id and an optional expand argument, returning
 * the service's value as the raw remote result.
 */
package app.entity

import com.braredor.kmm.data.config.DeviceRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.expand.DevicesExpand
import io.ktor.client.statement.HttpResponse
import app.network.RouteService

/**
 * Device Remote data getter
 */
class EntityRemoteGetter(
    private val params: DeviceRepositoryConfig.GetParams,
    private val service: RouteService
) : ApiDataGetter(){

    /**
     * The args map accepts only non-null values, so expand is added only when summarize() returns
     * non-null. With no expand, the service receives an empty map.
     */
    override suspend fun fetch(): Any? {

        // Query params
        val args = hashMapOf<String, Any>()

        // Query param expand
        (params.expand.source as DevicesExpand).let { expand ->
            expand.summarize()?.let { args["expand"] = it }
        }

        // Call service
        return service.cancelRoute(
            params.deviceId,
            args
        )
    }
}
