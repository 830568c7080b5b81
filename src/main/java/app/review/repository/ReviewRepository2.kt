package app.review.repository

import kotlinx.coroutines.flow.SharedFlow
import com.braredor.kmm.data.config.ReviewRepositoryConfig

/**
 * What ReviewRepository does for its callers; ReviewRepository implements it.
 */
interface ReviewRepository2 {
    val getFlow: SharedFlow<Any>
    val postFlow: SharedFlow<Any>
    suspend fun get(params: ReviewRepositoryConfig.GetParams, timestamp: Long)
    suspend fun post(params: ReviewRepositoryConfig.PostParams)
}
