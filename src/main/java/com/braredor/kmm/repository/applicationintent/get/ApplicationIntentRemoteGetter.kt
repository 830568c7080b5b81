/*
 * Requests one ApplicationIntent from the remote searcher by its id, sending only an optional
 * expand parameter.
 */
package com.braredor.kmm.repository.applicationintent.get

import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.expand.ApplicationIntentExpand
import app.network.ItemSearcher

/**
 * Fetches data from Remote Data Source.
 */
internal class ApplicationIntentRemoteGetter(
    private val params: ApplicationIntentRepositoryConfig.GetParam,
    private val service: ItemSearcher,
) : ApiDataGetter() {

    override suspend fun fetch(): Any? =
        service.searchPage(
            params.applicationIntentId,
            hashMapOf<String, String>().also { paramsMap ->
                (params.expand.source as ApplicationIntentExpand).describe()?.let {
                    // The expand key is added only when describe() returns non-null; otherwise an
                    // empty map is sent.
                    paramsMap["expand"] = it
                }
            }
        )
}
