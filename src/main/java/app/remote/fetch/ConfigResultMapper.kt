/*
 * Wraps a Resulter result in a DataResource keyed by creditCardId, passing the data through uncast
 * and without an expand argument.
 */
package app.remote.fetch

import app.time.ClockProvider
import app.fetch.DataResource
import app.result.ResultBuilder
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.repository.data.resulter.Resulter

class ConfigResultMapper(
    private val params: CardConfig.ActionEvent,
    private val maxAgeMillis: Long = ClockProvider.System.now().toEpochMilliseconds()
) : ResultBuilder {

    override suspend fun map(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            result.status,
            result.data,
            result.error,
            request = params,
            parameter = params.creditCardId,
            timestamp = maxAgeMillis,
        )
    }
}
