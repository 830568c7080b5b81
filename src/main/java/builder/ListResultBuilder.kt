package builder

import app.fetch.DataResource
import com.braredor.kmm.repository.data.resulter.Resulter

/**
 * A ResultBuilder that builds a list result under toListResult; every other name of the step
 * (build, mapResult, ...) reaches it.
 */
interface ListResultBuilder : app.result.ResultBuilder {
    suspend fun toListResult(result: Resulter.ResulterResult): DataResource

    override suspend fun build(result: Resulter.ResulterResult): DataResource = toListResult(result)
}
