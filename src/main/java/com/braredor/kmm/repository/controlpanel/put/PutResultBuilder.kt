/*
 * Wraps a resulter outcome for the put flow in a DataResource. It copies status, data and error,
 * and adds the front expand, the user id and the put params as request context.
 */
package com.braredor.kmm.repository.controlpanel.put

import app.expand.ControlPanelExpand
import app.fetch.DataResource
import app.model.ControlPanel
import com.braredor.kmm.data.config.ParcelConfigs
import com.braredor.kmm.repository.data.resulter.Resulter
import result.ResultBuilder
import app.time.ClockProvider

/**
 * accountId defaults to the epoch milliseconds at construction. The timestamp therefore reflects
 * when the builder was made, not when the result is built.
 */
class PutResultBuilder(private val params: ParcelConfigs.PutParams, private val accountId: Long = ClockProvider.System.now().toEpochMilliseconds()): ResultBuilder {

    override suspend fun buildResult(result: Resulter.ResulterResult): DataResource {
        return DataResource(
            status = result.status,
            data = result.data as ControlPanel?,
            error = result.error,
            expand = params.value.front as ControlPanelExpand,
            parameter = params.userId,
            timestamp = accountId,
            request = params
        )
    }

}
