package com.braredor.kmm.repository.review.get

import app.result.PostResultMapper
import com.braredor.kmm.data.config.ReviewRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter
import app.fetch.DataResource2

/**
 * Builds the final [DataResource2] for reviews from the resulter's output, the
 * [timestamp] and the request params.
 */
class ReviewResultFactory(
    private val params: ReviewRepositoryConfig.GetParams,
    private val timestamp: Long
) : PostResultMapper {

    /**
     * Unlike the plan factory, no expand is attached and the caller must supply the timestamp,
     * fixed for this instance.
     */
    override suspend fun create(result: Resulter.ResulterResult): DataResource2 =
        DataResource2(
            status = result.status,
            data = result.data,
            error = result.error,
            timestamp = timestamp,
            request = params,
        )
}
