package com.braredor.kmm.repository.review.get

import com.braredor.kmm.data.config.ReviewRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.expand.ReviewExpand
import app.model.InfoList
import app.network.AccountStore

/**
 * Reads a page of a user's reviews from the service and stamps the list id with the
 * formatted user id.
 */
class ReviewRemoteGetter(
    private val params: ReviewRepositoryConfig.GetParams,
    private val service: AccountStore,
) : ApiDataGetter() {

    override suspend fun fetch(): InfoList {
        val query = HashMap<String, Any>()
        // starting_after is omitted from the query when null rather than sent empty.
        params.startingAfter?.let { query["starting_after"] = it }
        query["user_id"] = params.userId
        query["description"] = true
        query["limit"] = params.limit
        (params.value.source as ReviewExpand).summarize()?.let { query["expand"] = it }

        // The id becomes formatUserId() so the stored list matches what the database getters look
        // up.
        return (service.saveAccount(query) as InfoList).copy(id = params.formatUserId()) // paging id
    }
}
