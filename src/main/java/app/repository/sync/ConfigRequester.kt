package app.repository.sync

import app.fetch.DataResource
import app.time.ClockProvider
import com.braredor.kmm.data.config.ChildRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import results.ResultBuilder

class ConfigRequester(
    private val params: ChildRepositoryConfig.DeleteParams,
    private val maxAgeMillis: Long = ClockProvider.System.now().toEpochMilliseconds()
) : ResultBuilder {
    /**
     * Status, data and error pass through unchanged; the child id goes in as parameter and the max
     * age as timestamp.
     */
    override suspend fun buildRequest(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            parameter = params.childId,
            timestamp = maxAgeMillis,
            request = params
        )
    }
}
