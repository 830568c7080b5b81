/*
 * Turns a resulter result into a DataResource that also carries the query q as its parameter,
 * alongside the request params.
 */
package app.config.local

import com.braredor.kmm.data.config.HuntPostParams
import com.braredor.kmm.repository.data.resulter.Resulter
import app.result.ResultBuilder
import app.fetch.DataResource

/**
 * timeoutMillis defaults to the clock at construction, not at build time, so a reused mapper keeps
 * its first timestamp.
 */
class ConfigResultMapper(
    private val params: HuntPostParams,
    private val timeoutMillis: Long = kotlinx.datetime.Clock.System.now().toEpochMilliseconds()
): ResultBuilder {
    override suspend fun build(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            parameter = params.q,
            timestamp = timeoutMillis,
            request = params,
        )
    }
}
