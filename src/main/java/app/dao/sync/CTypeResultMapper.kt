/*
 * Wraps a Resulter result in a DataResource for the suggested-elderel params, tagged with
 * params.expand.source, the params as request and suggestedElderelId as parameter.
 */
package app.dao.sync

import app.time.ClockProvider
import app.expand.UserExpand
import app.fetch.DataResource
import app.model.User
import app.result.ResultBuilder
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

class CTypeResultMapper(
    private val params: ElderelRepositoryConfig.DeleteSuggestedElderelParams,
    private val maxAgeMillis: Long = ClockProvider.System.now().toEpochMilliseconds()
) : ResultBuilder {

    override suspend fun map(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            result.status,
            result.data as User?,
            result.error,
            params.expand.source as UserExpand?,
            request = params,
            parameter = params.suggestedElderelId,
            timestamp = maxAgeMillis,
        )
    }
}
