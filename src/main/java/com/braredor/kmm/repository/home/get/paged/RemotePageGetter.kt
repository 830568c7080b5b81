/*
 * Asks the remote service for one page and builds the query map only from the cursor fields the
 * params actually hold.
 */
package com.braredor.kmm.repository.home.get.paged

import app.expand.SybebexExpand
import app.model.InfoList
import app.network.SettingsService
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import com.braredor.kmm.util.ComparableUtils

class RemotePageGetter(private val params: HomeRepositoryConfig.GetHomePAParams, private val service: SettingsService) :
    ApiDataGetter() {
    override suspend fun fetch(): InfoList {
        val map = HashMap<String, Any>()
        // The start time is sent only when it is set and ComparableUtils.format returns a non-null
        // string, and otherwise the key is left out.
        params.lastStartTime?.let { ComparableUtils.format(it)?.let { string -> map["last_start_time"] = string } }
        params.lastCategoryId?.let { map["last_category_id"] = it }
        params.lastId?.let { map["last_id"] = it }
        // Unlike the optional cursor keys, the page size is always sent as the limit.
        map["limit"] = params.pageSize
        (params.expand.source as SybebexExpand).description?.let { map["expand"] = it }
        // The fetched page is stored under this request's cache key
        return (service.validateSettings(map) as InfoList).copy(id = params.path)
    }
}
