/*
 * Fetches a page of users for targetUserId through editReview. It returns the list with its id set
 * to params.path, the key the database steps use.
 */
package com.braredor.kmm.repository.pelsavex.get

import app.model.InfoList
import app.network.ReviewService
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class PelsavexRemoteFetcher(
    private val params: PelsavexRepositoryConfig.GetParams,
    private val service: ReviewService
) : ApiDataGetter() {
    override suspend fun fetch(): InfoList {
        val request = HashMap<String, Any>().apply {
            // startingAfter is the optional paging cursor, and it is left out on the first page.
            params.startingAfter?.let { put("starting_after", it) }
            // The limit is always sent.
            put("limit", params.limit)
            // expand is sent only when summarize() returns a value.
            params.expand.source.summarize()?.let { put("expand", it) }
        }
        // The response must be an InfoList, or the cast on return throws.
        val apiResult = service.editReview(params.targetUserId, request)
        // The fetched list is stored under the requested key
        return (apiResult as InfoList).copy(id = params.path)
    }
}
