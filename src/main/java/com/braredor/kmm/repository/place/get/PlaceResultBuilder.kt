/*
 * Turns a resulter's outcome into a DataResource holding the place list, the front expansion, the
 * input text as parameter, the request params and a timestamp.
 */
package com.braredor.kmm.repository.place.get

import app.fetch.DataResource
import app.model.InfoList
import com.braredor.kmm.data.config.PlaceRepositoryConfig.PlaceGetParams
import com.braredor.kmm.repository.data.resulter.Resulter
import builder.ListResultBuilder
import app.time.ClockProvider

class PlaceResultBuilder(
    private val params: PlaceGetParams,
    private val ttl: Long = ClockProvider.System.now().toEpochMilliseconds()
): ListResultBuilder {

    /**
     * The timestamp is fixed when the builder is constructed, not per call, and data that is not
     * an InfoList throws on the cast.
     */
    override suspend fun toListResult(result: Resulter.ResulterResult): DataResource {
        return DataResource(
        status = result.status,
        data = result.data as InfoList?,
       error = result.error,
       expand = params.value.front,
       parameter = params.input,
       timestamp = ttl,
       request = params
        )
    }
}
