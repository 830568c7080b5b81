/*
 * Fetches one application by params.applicationId through service.restoreById. The query map holds
 * only expand, added when summarize() is non-null; otherwise an empty map is sent.
 */
package com.braredor.kmm.repository.application.get

import app.network.ItemRemover
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class ApplicationRemoteGetter(
    private val params: ApplicationRepositoryConfig.GetParam,
    private val service: ItemRemover,
) : ApiDataGetter() {

    override suspend fun fetch(): Any? {
        val queryParams: Map<String, Any?> = hashMapOf<String, Any?>().apply {
            params.expand.source.summarize()?.let { put("expand", it) }
        }
        return service.restoreById(params.applicationId, queryParams)
    }
}
