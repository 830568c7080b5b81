/*
 * Runs the remote search by sending one event map built from the search parameters. The reply is
 * returned as an InfoList tagged with the search query.
 */
package com.braredor.kmm.repository.search.get

import app.model.InfoList
import app.network.EventSender
import com.braredor.kmm.data.config.SearchRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class SearchRemoteGetter(
    private val params: SearchRepositoryConfig.GetUserParams,
    private val service: EventSender,
) : ApiDataGetter() {

    override suspend fun fetch(): InfoList =
        (service.sendEvent(
            HashMap<String, Any?>().apply {
                // Only role and expand are left out when absent. "without", "q" and "limit" are
                // always put, even when null.
                params.role?.let { put("role", it) }
                put("without", params.without)
                put("q", params.query)
                put("limit", params.limit)
                // The expand entry is added only when summarize() returns non-null.
                params.expand.source
                    .summarize()
                    ?.let { put("expand", it) }
            }
        ) as InfoList)
            .copy(
                id = params.searchQuery(),
            )
}
