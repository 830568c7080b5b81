package app.result

import app.fetch.DataResource2
import com.braredor.kmm.repository.data.resulter.Resulter

/**
 * Turns a resolved fetch result into the DataResource2 that a posting repository emits. As with
 * ResultBuilder, the step goes by several names; a mapper overrides one of them and every other
 * name reaches it, so map, which the fetcher calls, gives what that mapper made.
 */
interface PostResultMapper {
    suspend fun map(result: Resulter.ResulterResult): DataResource2 = mapResult(result)

    suspend fun mapResult(result: Resulter.ResulterResult): DataResource2 = create(result)

    suspend fun create(result: Resulter.ResulterResult): DataResource2 = toMessageResult(result)

    suspend fun toMessageResult(result: Resulter.ResulterResult): DataResource2 = map(result)
}
