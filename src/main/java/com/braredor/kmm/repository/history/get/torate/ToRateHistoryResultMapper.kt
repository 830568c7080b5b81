/*
 * Packs a resulter result into a DataResource2, adding the request parameters and the start time
 * captured when the mapper was built.
 */
package com.braredor.kmm.repository.history.get.torate

import com.braredor.kmm.data.config.HistoryConfigs
import com.braredor.kmm.repository.data.resulter.Resulter
import app.fetch.DataResource
import app.fetch.DataResource2
import app.result.PostResultMapper

/**
 * Resulter to build a [DataResource] object from ResulterResult and used parameters.
 */
class ToRateHistoryResultMapper(
    private val params: HistoryConfigs.GetHistoryToRateBabysittingsParams,
    private val startTime: Long
) : PostResultMapper {

    /**
     * Status, data and error are copied unchanged, and the timestamp is startTime, not the moment
     * of mapping.
     */
    override suspend fun mapResult(result: Resulter.ResulterResult): DataResource2 {
        return DataResource2(
            status = result.status,
            data = result.data,
            error = result.error,
            timestamp = startTime,
            request = params
        )
    }
}
