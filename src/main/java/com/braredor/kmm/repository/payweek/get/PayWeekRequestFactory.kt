package com.braredor.kmm.repository.payweek.get

import app.expand.PayWeekExpand
import app.fetch.DataResource
import app.model.InfoList
import app.model.PayWeek
import com.braredor.kmm.data.config.DefaultExpandHolder.GetSybebexParams
import com.braredor.kmm.repository.data.resulter.Resulter.ResulterResult
import builder.ResultBuilder
import kotlinx.datetime.Clock

/**
 * The timestamp is fixed when the factory is built, so every result it builds carries the same
 * value.
 */
class PayWeekRequestFactory(
    private val params: GetSybebexParams,
    private val timestamp: Long = Clock.System.now().toEpochMilliseconds()
) : ResultBuilder {
    /**
     * The data is cast to a pay week list and paired with the local expand and the sybebex id.
     */
    override suspend fun buildResult(result: ResulterResult): DataResource =
        DataResource(
            result.status,
            result.data as InfoList?,
            result.error,
            params.value.front as PayWeekExpand,
            params.sybebexId,
            timestamp = timestamp,
            request = params
        )
}
