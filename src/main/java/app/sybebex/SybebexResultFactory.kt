/*
 * Converts the sybebex post outcome into a DataResource keyed by params.sybebexId, with the params
 * as the request and a timestamp fixed when the factory is built.
 */
package app.sybebex

import app.expand.ApplicationExpand
import app.fetch.DataResource
import app.model.Application2
import app.result.ResultBuilder
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PostParams
import com.braredor.kmm.repository.data.resulter.Resulter

class SybebexResultFactory constructor(
    private val params: PostParams,
    private val id: Long = kotlinx.datetime.Clock.System.now().toEpochMilliseconds(),
) : ResultBuilder {
    override suspend fun buildResult(result: Resulter.ResulterResult): DataResource {
        // The front expand must be an ApplicationExpand; any other type makes this cast throw.
        return DataResource(
            result.status,
            result.data,
            result.error,
            params.expand.front as ApplicationExpand,
            params.sybebexId,
            timestamp = id,
            request = params
        )
    }
}
