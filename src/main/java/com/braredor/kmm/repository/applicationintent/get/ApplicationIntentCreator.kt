/*
 * Wraps a resulter result for a single ApplicationIntent into a DataResource, tagged with the
 * front expand, the intent id as parameter, the request params and a timestamp.
 */
package com.braredor.kmm.repository.applicationintent.get

import app.time.ClockProvider
import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import app.expand.ApplicationIntentExpand
import app.fetch.DataResource
import app.model.ApplicationIntent
import result.ResultBuilder

internal class ApplicationIntentCreator
/**
 * By default the timestamp is the system clock's epoch milliseconds at construction, so every
 * build from one instance carries the same value.
 */
constructor(
    private val params: ApplicationIntentRepositoryConfig.GetParam,
    private val timestamp: Long = ClockProvider.System.now().toEpochMilliseconds(),
) : ResultBuilder {

    override suspend fun build(result: Resulter.ResulterResult): DataResource {
        // Null data passes through; non-null data of another type throws ClassCastException.
        return DataResource(
            status = result.status,
            data = result.data as ApplicationIntent?,
            error = result.error,
            expand = params.expand.front as ApplicationIntentExpand,
            parameter = params.applicationIntentId,
            timestamp = timestamp,
            request = params,
        )
    }
}
