/*
 * Builds a DataResource for a finished abuse report call, tagged with the reported user id, the
 * front expand and the request parameters.
 */
package app.report

import clock.ClockProvider
import com.braredor.kmm.data.config.AbuseRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import app.fetch.DataResource
import result.ResultBuilder

/**
 * Abuse report remote request
 */
class ReportRequest(
    private val params: AbuseRepositoryConfig.PostParam,
    private val timestamp: Long = ClockProvider.Default.now().toEpochMillis()
) : ResultBuilder {

    /**
     * Unlike the device request, data and expand are passed through without casts. The timestamp
     * is set once, when the instance is created, from the default clock in epoch millis.
     */
    override suspend fun buildRequest(
        result: Resulter.ResulterResult
    ) = DataResource(
        status = result.status,
        data = result.data,
        error = result.error,
        expand = params.expand.front,
        parameter = params.userId,
        timestamp = timestamp,
        request = params
    )
}
