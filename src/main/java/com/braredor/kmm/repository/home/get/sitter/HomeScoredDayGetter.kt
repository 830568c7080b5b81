/*
 * Requests one day's scored entries through SettingsService.loadSettings, sending the day, up to
 * three cursor values (start time, score and id) and the limit, then gives the InfoList
 * params.path as its id.
 */
package com.braredor.kmm.repository.home.get.sitter

import app.model.InfoList
import app.network.SettingsService
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import com.braredor.kmm.util.ComparableUtils

class HomeScoredDayGetter(
    private val params: HomeRepositoryConfig.GetHomeBSDayParams,
    private val service: SettingsService
) : ApiDataGetter() {

    override suspend fun fetch(): InfoList {
        val options = HashMap<String, Any?>()
        options["day"] = params.day
        // The start time is sent only when it is set and toLocalStartTimeString gives a non-null
        // string.
        params.lastStartTime?.let { last_next_local_start_time ->
            ComparableUtils.toLocalStartTimeString(last_next_local_start_time)?.let {
                options["last_next_local_start_time"] = it
            }
        }
        // last_score and last_id are each sent only when set, so a first page with no cursors
        // sends just day, sorting, limit and, where present, expand.
        params.lastScoring?.let { options["last_score"] = it }
        params.lastId?.let { options["last_id"] = it }
        options["sorting"] = "local"
        options["limit"] = params.limit
        params.expand.source.summarize()?.let { options["expand"] = it }

        return (service.loadSettings(options) as InfoList).copy(id = params.path)
    }
}
