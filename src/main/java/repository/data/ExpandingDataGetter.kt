/*
 * Fetches one Sybebex from the network by the configured id, passing the expand setting as a
 * request option.
 */
package repository.data

import app.network.ItemFetcher
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class ExpandingDataGetter(
    private val params: SybebexRepositoryConfig.ActionArchiveParams,
    private val service: ItemFetcher
) : ApiDataGetter() {

    override suspend fun fetch(): Any? {
        // An empty map is sent when there is nothing to expand.
        val options = HashMap<String, String>()
        // "expand" is added only when summarize returns non-null.
        params.expand.source.summarize()?.let { options["expand"] = it }
        return service.fetchNext(params.sybebexId, options)
    }
}
