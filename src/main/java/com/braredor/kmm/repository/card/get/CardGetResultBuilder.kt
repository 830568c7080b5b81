/*
 * Wraps a resulter outcome for the card list into a DataResource. The result is tagged with the
 * front expand, the request params and the user id.
 */
package com.braredor.kmm.repository.card.get

import app.expand.CardExpand
import app.fetch.DataResource
import app.model.Card
import app.model.InfoList
import app.result.ResultBuilder
import app.time.ClockProvider
import com.braredor.kmm.data.config.CardRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

class CardGetResultBuilder(
    private val params: CardRepositoryConfig.GetAllParams,
    private val cacheTtl: Long = ClockProvider.Default.now().toEpochMillis(),
) : ResultBuilder {
    /**
     * The parameter is params.userId, while the database reads use params.path. The timestamp is
     * fixed when the builder is constructed.
     */
    override suspend fun createResult(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data as InfoList?,
            error = result.error,
            expand = params.expand.front as CardExpand?,
            parameter = params.userId,
            timestamp = cacheTtl,
            request = params,
        )
    }
}
