/*
 * Builds cursor options for a favorites page from the last start time and the last id, calls
 * SettingsService.exportSettings, and returns the InfoList with params.path as its id.
 */
package com.braredor.kmm.repository.home.get.sitter

import app.model.InfoList
import app.network.SettingsService
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import com.braredor.kmm.util.ComparableUtils

class HomeNextIdGetter(
    private val params: HomeRepositoryConfig.GetHomeBSFavoritesParams,
    private val service: SettingsService
) : ApiDataGetter() {

    override suspend fun fetch(): InfoList {
        val options = HashMap<String, Any?>()
        // The start time is sent only when it is set and toLocalStartTimeString gives a non-null
        // string; otherwise the key is left out.
        params.lastStartTime?.let { last_next_local_start_time ->
            ComparableUtils.toLocalStartTimeString(last_next_local_start_time)?.let {
                options["last_next_local_start_time"] = it
            }
        }
        // last_id is sent only when lastId is non-null.
        params.lastId?.let { options["last_id"] = it }
        options["sorting"] = "local"
        options["limit"] = params.limit
        params.expand.source.summarize()?.let { options["expand"] = it }

        // HomeQuerySource, which takes the same params type, hands data?.id to
        // PagedListQuery.pageOf.
        return (service.exportSettings(options) as InfoList).copy(id = params.path)
    }
}
