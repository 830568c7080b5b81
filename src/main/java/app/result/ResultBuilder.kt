package app.result

import app.fetch.DataResource
import com.braredor.kmm.repository.data.resulter.Resulter

/**
 * Turns a resolved fetch result into the DataResource a repository emits. The step goes by several
 * names across the builders; a builder overrides one of them and every other name reaches it, so
 * build, which the fetcher calls, gives what that builder made.
 */
interface ResultBuilder {
    suspend fun build(result: Resulter.ResulterResult): DataResource = buildResult(result)

    suspend fun buildResult(result: Resulter.ResulterResult): DataResource = createResult(result)

    suspend fun createResult(result: Resulter.ResulterResult): DataResource = map(result)

    suspend fun map(result: Resulter.ResulterResult): DataResource = mapResult(result)

    suspend fun mapResult(result: Resulter.ResulterResult): DataResource = createRequest(result)

    suspend fun createRequest(result: Resulter.ResulterResult): DataResource = buildRequest(result)

    suspend fun buildRequest(result: Resulter.ResulterResult): DataResource = wrapResult(result)

    suspend fun wrapResult(result: Resulter.ResulterResult): DataResource = create(result)

    suspend fun create(result: Resulter.ResulterResult): DataResource = toResult(result)

    suspend fun toResult(result: Resulter.ResulterResult): DataResource = build(result)
}
