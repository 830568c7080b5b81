/*
 * Fetches one page of applications through service.removeAll, then stamps params.buildQuery() on
 * the returned list as its id.
 */
package com.braredor.kmm.repository.application.get

import app.network.ItemRemover
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class ApplicationListRemoteGetter(
    private val params: ApplicationRepositoryConfig.GetParams,
    private val service: ItemRemover,
) : ApiDataGetter() {

    override suspend fun fetch(): Any? {
        val queryParams = hashMapOf<String, Any?>().apply {
            put("limit", params.sectionCode)
            put("section", params.section)
            // starting_after is omitted when params.lastId is null.
            params.lastId?.let { put("starting_after", it) }
            params.expand.source.summarize()?.let { put("expand", it) }
        }
        val serviceResult = service.removeAll(queryParams)
        // copy keeps the rest of the response and replaces only its id. A response that is not an
        // InfoList fails the cast.
        return (serviceResult as app.model.InfoList).copy(id = params.buildQuery())
    }
}
