package app.data.sync2

import app.fetch.DataResource
import app.result.ResultBuilder
import app.time.ClockProvider
import com.braredor.kmm.data.config.BadgeRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

/** The badge trust result for the user: the front expand, the user id as parameter, the build time. */
class ResultFactory(
    private val params: BadgeRepositoryConfig.GetParam,
    private val timestamp: Long = ClockProvider.System.now().toEpochMilliseconds(),
) : ResultBuilder {
    override suspend fun build(result: Resulter.ResulterResult): DataResource = DataResource(
        status = result.status,
        data = result.data,
        error = result.error,
        expand = params.expand.front,
        parameter = params.userId,
        timestamp = timestamp,
        request = params,
    )
}
