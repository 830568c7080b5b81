/*
 * Builds the query options for a run of days ending at params.lastDay and calls
 * SettingsService.importSettings with them, returning the response untyped.
 */
package com.braredor.kmm.repository.home.get.sitter

import app.network.SettingsService
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import com.braredor.kmm.util.ComparableUtils

class HomeDaysRangeGetter(
    private val params: HomeRepositoryConfig.GetHomeBSDays2Params,
    private val service: SettingsService
) : ApiDataGetter() {

    override suspend fun fetch(): Any {

        val options = HashMap<String, Any?>()
        // The day is sent as the string made by ComparableUtils.toDayString, not as the raw date.
        options["last_day"] = ComparableUtils.toDayString(params.lastDay)
        options["nb_days"] = params.numberDays
        // limit_per_day takes its value from weekCount.
        options["limit_per_day"] = params.weekCount
        options["sorting"] = "local"
        // expand is added only when summarize() gives a non-null value; otherwise the key is
        // absent.
        params.expand.source.summarize()?.let { options["expand"] = it }

        return service.importSettings(options) as Any
    }
}
