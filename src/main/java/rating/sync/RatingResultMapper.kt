/*
 * Wraps a resulter outcome into a DataResource, copying status, data and error, and tags it with
 * the request params, the sybebex id and this mapper's timestamp.
 */
package rating.sync

import app.time.ClockProvider
import app.expand.ReviewExpand
import app.fetch.DataResource
import app.model.Review
import app.result.ResultBuilder
import com.braredor.kmm.data.config.ReviewRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

/**
 * The default ownerId is the system clock in epoch milliseconds, read once when the mapper is
 * built, so every result from one instance has the same timestamp.
 */
class RatingResultMapper(
    private val params: ReviewRepositoryConfig.PostParams,
    private val ownerId: Long = ClockProvider.System.now().toEpochMilliseconds(),
) : ResultBuilder {

    override suspend fun buildResult(result: Resulter.ResulterResult): DataResource =
        DataResource(
            status = result.status,
            data = result.data as Review?,
            error = result.error,
            expand = params.value.front as ReviewExpand?,
            parameter = params.sybebexId,
            timestamp = ownerId,
            request = params,
        )
}
