/*
 * Wraps a finished result in a DataResource2 that also carries the request parameters and a
 * timestamp fixed at construction.
 */
package app.application

import com.braredor.kmm.data.config.AppConfig2 as ApplicationConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import app.fetch.DataResource2
import app.result.PostResultMapper

/**
 * Application remote request
 */
class ApplicationRequest(
    private val params: ApplicationConfig.PostChannelParams,
    private val timestamp: Long
) : PostResultMapper {

    /**
     * Status, data and error are copied unchanged. The timestamp comes from the constructor, so
     * every result mapped by one instance shares it.
     */
    override suspend fun map(
        result: Resulter.ResulterResult
    ) = DataResource2(
        status = result.status,
        data = result.data,
        error = result.error,
        timestamp = timestamp,
        request = params
    )
}
