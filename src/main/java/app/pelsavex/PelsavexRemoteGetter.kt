package app.pelsavex

import app.expand.UserExpand
import app.network.ReviewService
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

/**
 * Fetches a pelsavex from the remote API, passing the expand
 * configuration when one is set.
 */
class PelsavexRemoteGetter(
    private val params: PelsavexRepositoryConfig.PostParam,
    private val service: ReviewService
) : ApiDataGetter() {
    
    /**
     * Performs the remote data fetch with the repository parameters.
     */
    override suspend fun fetch(): Any? {
        val paramsMap = HashMap<String, Any>()

        paramsMap["pelsavex_id"] = params.pendingPelsavexId
        // Sent on every call together with pelsavex_id. Only expand is optional, and it is added
        // when summarize() returns non-null.
        paramsMap["return_pelsavex"] = true

        val expandString = (params.expand.source as UserExpand).summarize()
        expandString?.let { paramsMap["expand"] = it }
        return service.listReviews(paramsMap)
    }
}
