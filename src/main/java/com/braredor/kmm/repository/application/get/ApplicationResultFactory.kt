/*
 * Wraps the outcome of a single application fetch in a DataResource. Status, data and error are
 * copied from the resulter. The resource is tagged with the application id, the front expansion
 * and the params.
 */
package com.braredor.kmm.repository.application.get

import app.fetch.DataResource
import app.model.Application2
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import result.ResultBuilder
import time.ClockProvider

class ApplicationResultFactory(
    private val params: ApplicationRepositoryConfig.GetParam,
    private val timestamp: Long = ClockProvider.Default.now().toEpochMilliseconds(),
) : ResultBuilder {

    override suspend fun createResult(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data as Application2?,
            error = result.error,
            expand = params.expand.front,
            parameter = params.applicationId,
            timestamp = timestamp,
            request = params,
        )
    }
}
