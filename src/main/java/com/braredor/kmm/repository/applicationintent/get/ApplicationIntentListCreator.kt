/*
 * Maps a resulter result for an ApplicationIntent list into a DataResource2 with status, data,
 * error, the request params and the timestamp given at construction.
 */
package com.braredor.kmm.repository.applicationintent.get

import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import app.fetch.DataResource2
import app.result.PostResultMapper

internal class ApplicationIntentListCreator
constructor(
    private val params: ApplicationIntentRepositoryConfig.GetParams,
    private val timestamp: Long,
) : PostResultMapper {

    // Data is passed on without a cast, and no expand or parameter is set.
    override suspend fun map(result: Resulter.ResulterResult): DataResource2 =
        DataResource2(
            status = result.status,
            data = result.data,
            error = result.error,
            timestamp = timestamp,
            request = params,
        )
}
