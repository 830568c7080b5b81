package app.review.repository

import app.fetch.DataResource2
import app.fetch.DataResource
import kotlinx.coroutines.flow.SharedFlow
import com.braredor.kmm.data.config.ReviewRepositoryConfig

/**
 * What ReviewRepository does for its callers; ReviewRepository implements it.
 */
interface ReviewRepository2 {
    val getFlow: SharedFlow<DataResource2>
    val postFlow: SharedFlow<DataResource>
    suspend fun get(params: ReviewRepositoryConfig.GetParams, timestamp: Long)
    suspend fun post(params: ReviewRepositoryConfig.PostParams)

    // The forms the review rate screens call
    fun observePostStatus(): SharedFlow<DataResource> = postFlow
    suspend fun postReview(params: ReviewRepositoryConfig.PostParams) = post(params)
}
