/*
 * Requests an InfoList through SettingsService.resetSettings for the days up to params.lastDay and
 * gives the returned list params.path as its id.
 */
package com.braredor.kmm.repository.home.get.sitter

import app.model.InfoList
import app.network.SettingsService
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class HomeLastDayLimitGetter(
    private val params: HomeRepositoryConfig.GetHomeBSDaysParams,
    private val service: SettingsService
) : ApiDataGetter() {

    override suspend fun fetch(): InfoList {

        val options = HashMap<String, Any?>()
        // lastDay is put in as it is, without the toDayString formatting that the range getter
        // uses.
        options["last_day"] = params.lastDay
        options["sorting"] = "local"
        // The limit key takes lastPosition, while limit_per_day takes limit.
        options["limit"] = params.lastPosition
        options["limit_per_day"] = params.limit
        params.expand.source.summarize()?.let { options["expand"] = it }

        // The return inside apply leaves fetch with the copy, so the caller gets a new InfoList
        // whose id is params.path.
        return (service.resetSettings(options) as InfoList).apply {
            return copy(id = params.path)
        }
    }
}
