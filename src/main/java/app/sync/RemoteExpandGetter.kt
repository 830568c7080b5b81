package app.sync

import app.expand.SybebexExpand
import app.network.ItemFetcher
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

/**
 * Fetches a Sybebex record from the remote API, passing the expand
 * configuration when one is set.
 */
class RemoteExpandGetter(
    private val params: SybebexRepositoryConfig.ActionHideParams,
    private val service: ItemFetcher
) : ApiDataGetter() {
    /**
     * Performs the remote data fetch with the repository parameters.
     */
    override suspend fun fetch(): Any? {
        val paramsMap = HashMap<String, Any>()
        val expandString = (params.expand.source as SybebexExpand).description
        // The expand key is added only when the description is non-null, so a request without
        // expansions sends an empty map.
        expandString?.let { paramsMap["expand"] = it }
        return service.fetchPrevious(params.sybebexId, paramsMap)
    }
}
