/*
 * Fetches one Sybebex from the remote service by params.sybebexId and passes the expand
 * description as a query parameter.
 */
package app.trust.data

import app.expand.SybebexExpand
import app.model.Sybebex
import app.network.ItemFetcher
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class ExpandedRemoteGetter constructor(private val params: SybebexRepositoryConfig.GetParams, private val service: ItemFetcher) : ApiDataGetter() {
    suspend override fun fetch(): Sybebex? {
        // The map stays empty when description is null, so the request then carries no expand key.
        val queryMap = HashMap<String, String>()
        (params.expand.source as SybebexExpand).description?.let { queryMap["expand"] = it }
        // The cast above throws ClassCastException if getExpand() is not a SybebexExpand.
        return service.fetchByKey(params.sybebexId, queryMap) as Sybebex?
    }
}
