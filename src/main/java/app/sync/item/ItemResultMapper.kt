/*
 * Wraps a Resulter outcome in a DataResource for PayDay requests, tagging it with the front expand
 * options, the payDayId and the original params.
 */
package app.sync.item

import app.fetch.DataResource
import app.model.PayDay
import app.result.ResultBuilder
import com.braredor.kmm.data.config.PayDayRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import kotlinx.datetime.Clock

class ItemResultMapper(
    private val params: PayDayRepositoryConfig.PutActiveParams,
    private val ttl: Long = Clock.System.now().toEpochMilliseconds()
) : ResultBuilder {

    override suspend fun map(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data as PayDay?,
            error = result.error,
            expand = params.value.front,
            parameter = params.payDayId,
            timestamp = ttl,
            request = params
        )
    }
}
