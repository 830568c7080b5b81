package app.pelsavex

import app.expand.UserExpand
import app.network.ReviewService
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import com.braredor.kmm.util.CsvUtils

/**
 * Fetches godparents from the remote API by their ids, passing the expand
 * configuration when one is set.
 */
class ParentRemoteGetter(
    private val params: PelsavexRepositoryConfig.PostParams,
    private val service: ReviewService
) : ApiDataGetter() {
    
    /**
     * Performs the remote data fetch with the repository parameters.
     */
    override suspend fun fetch(): Any? {
        val paramsMap = HashMap<String, Any>()
        // All ids go into one request as a single value joined by CsvUtils.join, rather than one
        // call per id.
        paramsMap["pelsavex_ids"] = CsvUtils.join(params.pendingPelsavexIds)

        val expandString = (params.expand.source as UserExpand).summarize()
        // expand is added only when summarize() returns non-null.
        expandString?.let { paramsMap["expand"] = it }
        return service.postReview(paramsMap)
    }
}
