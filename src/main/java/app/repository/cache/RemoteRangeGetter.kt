/*
 * Calls service.countMatching for the requested payDayId, passing a local start and end time and
 * an optional expand as string parameters.
 */
package app.repository.cache

import app.network.ItemCounter
import com.braredor.kmm.data.config.PayDayRepositoryConfig.PutTimeParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class RemoteRangeGetter(
    private val params: PutTimeParams,
    private val service: ItemCounter
) : ApiDataGetter() {

    override suspend fun fetch(): Any? {
        // Colons are stripped from both times, so for example 08:30 is sent as 0830.
        val range = params.dayTime
        val paramMap = HashMap<String, String>()
        // Times are sent without their colons
        paramMap["local_start_time"] =
            range.startTime.replace(":", "")
        paramMap["local_end_time"] =
            range.endTime.replace(":", "")
        val expand = params.value.source.describe()
        // When describe returns null, the expand key is left out of the map entirely.
        if (expand != null) {
            paramMap["expand"] = expand
        }
        return service.countMatching(params.payDayId, paramMap)
    }

}
