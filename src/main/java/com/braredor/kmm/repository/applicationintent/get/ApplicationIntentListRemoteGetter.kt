/*
 * Builds query parameters from the list params and asks the remote searcher for a page of
 * ApplicationIntents, which is returned as an InfoList.
 */
package com.braredor.kmm.repository.applicationintent.get

import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.expand.ApplicationIntentExpand
import app.model.InfoList
import app.network.ItemSearcher

/**
 * Fetches data from Remote Data Source.
 */
internal class ApplicationIntentListRemoteGetter(private val params: ApplicationIntentRepositoryConfig.GetParams, private val service: ItemSearcher
) : ApiDataGetter() {

    override suspend fun fetch(): InfoList {
        val requestParams = hashMapOf<String, Any>()
            .also { paramsMap ->
                paramsMap["sybebex_id"] = params.sybebexId
                paramsMap["section"] = params.section

                // starting_after is sent only when startingAfter is set.
                params.startingAfter?.also { startId ->
                    paramsMap["starting_after"] = startId
                }
                // limit is always sent, and expand is sent only when describe() returns a non-null
                // value.
                paramsMap["limit"] = params.limit

                (params.expand.source as ApplicationIntentExpand).describe()?.also { expand ->
                    paramsMap["expand"] = expand
                }
            }

        // The cast throws if the service returns anything other than an InfoList. The copy sets
        // the list id to sectionTitle, the id the list DB getter's fetch later pages from.
        return (service.searchAll(requestParams) as InfoList)
            .copy(id = params.sectionTitle)
    }
}
