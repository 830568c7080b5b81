/*
 * Builds the query arguments for a remote call from the channel post parameters and passes them to
 * the event recorder, returning that call's value as the raw remote result.
 */
package app.application

import com.braredor.kmm.data.config.AppConfig2 as ApplicationConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.expand.ChannelExpand
import io.ktor.client.statement.HttpResponse
import app.network.EventRecorder

/**
 * Application remote data getter
 */
class ApplicationRemoteGetter(
    private val params: ApplicationConfig.PostChannelParams,
    private val service: EventRecorder
) : ApiDataGetter(){

    /**
     * The application_id key is always set, and its value goes in as is because the map holds
     * Any?. The expand key is added only when describe() returns non-null. A source expand that is
     * not a ChannelExpand makes the cast throw.
     */
    override suspend fun fetch(): Any? {

        // Query params
        val args = hashMapOf<String, Any?>()

        // Application id
        args["application_id"] = params.applicationId

        // Query param expand
        (params.expand.source as ChannelExpand).let { expand ->
            expand.describe()?.let { args["expand"] = it }
        }

        // Call service
        return service.recordEvent(args)
    }
}
