/*
 * Builds the DataResource for a card delete request, copying status, data and error from the
 * resulter result and attaching the delete params with their cardId as the parameter.
 */
package app.config.fetch3

import app.fetch.DataResource
import app.result.ResultBuilder
import app.time.ClockProvider
import com.braredor.kmm.data.config.CardRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter.ResulterResult

class ConfigRequestFactory(
    private val params: CardRepositoryConfig.DeleteParams,
    private val timeout: Long = ClockProvider.Default.now().toEpochMillis()
) : ResultBuilder {

    override suspend fun buildResult(result: ResulterResult): DataResource {
        // timeout holds the clock reading taken at construction, so every resource built here
        // carries that same timestamp.
        return DataResource(
            status = result.status,
            data = result.data,
            error = result.error,
            timestamp = timeout,
            request = params,
            parameter = params.cardId
        )
    }
}
