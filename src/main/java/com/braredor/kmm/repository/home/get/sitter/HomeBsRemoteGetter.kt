/*
 * Builds the query map for one page of booked home babysittings, calls saveSettings with it, and
 * sets the returned list's id to the request path so HomeBsDbGetter can read the stored page back
 * by that id.
 */
package com.braredor.kmm.repository.home.get.sitter

import app.model.InfoList
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import com.braredor.kmm.util.ComparableUtils
import app.expand.SybebexExpand
import app.network.SettingsService

/**
 * Data fetcher to get home babysittings from remote source
 */
class HomeBsRemoteGetter(
    private val params: HomeRepositoryConfig.GetHomeBSBookedParams,
    private val service: SettingsService
) : ApiDataGetter() {

    override suspend fun fetch(): Any {
        val serviceParams = HashMap<String, Any>()
        // A start time that formatDate cannot format is left out rather than sent.
        params.lastStartTime?.let { timestamp ->
            ComparableUtils.formatDate(timestamp)?.let { startTime ->
                serviceParams["last_start_time"] = startTime
            }
        }
        params.lastCategoryId?.let { categoryId -> serviceParams["last_category_id"] = categoryId }
        params.lastId?.let { lastId -> serviceParams["last_id"] = lastId }
        // Only limit is always sent; for example, lastId 42 and pageSize 20 with nothing else set
        // give {last_id=42, limit=20}.
        serviceParams["limit"] = params.pageSize
        (params.expand.source as SybebexExpand).description?.let { expand ->
            serviceParams["expand"] = expand
        }

        return (service.saveSettings(serviceParams) as InfoList)
            //The returned list takes the key of the used parameters as its id
            .copy(id = params.path)
    }
}
