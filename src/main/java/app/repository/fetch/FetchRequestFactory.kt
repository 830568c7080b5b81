package app.repository.fetch

import com.braredor.kmm.data.config.SybebexRepositoryConfig.PutTimeParams as RepoParams
import com.braredor.kmm.repository.data.resulter.Resulter
import app.expand.SybebexExpand
import app.fetch.DataResource
import model.Babysitting
import resultbuilder.ResultBuilder

/**
 * Wraps a resulter result in a DataResource tagged with the params, the sybebexId and the front
 * expand. By default, timeoutMillis is the epoch milliseconds at construction, so every resource
 * built by one instance carries that same timestamp.
 */
class FetchRequestFactory(
    private val params: RepoParams,
    private val timeoutMillis: Long = kotlinx.datetime.Clock.System.now().toEpochMilliseconds()
) : ResultBuilder {

    override suspend fun buildRequest(result: Resulter.ResulterResult): DataResource {
        // Both casts throw ClassCastException on a mismatched type. A null data value passes the
        // cast as null.
        return DataResource(
            status = result.status,
            data = result.data as Babysitting?,
            error = result.error,
            expand = params.expand.front as SybebexExpand,
            parameter = params.sybebexId,
            timestamp = timeoutMillis,
            request = params
        )
    }
}
