/*
 * Builds a request map from the params' start and end dates and an optional expand, then asks the
 * ItemFetcher for a page for sybebexId.
 */
package app.repository.fetch

import com.braredor.kmm.data.config.SybebexRepositoryConfig.PutTimeParams as RepoParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import com.braredor.kmm.util.ComparableUtils.format as formatLocalDateTime
import app.expand.SybebexExpand
import app.network.ItemFetcher

class EventsRemoteGetter(
    private val params: RepoParams,
    private val service: ItemFetcher,
) : ApiDataGetter() {

    override suspend fun fetch(): Any? {
        val data = hashMapOf<String, Any>(
            "local_start_time" to formatLocalDateTime(params.startDate),
            "local_end_time" to formatLocalDateTime(params.endDate),
            "allow_start_time_in_past" to true
        )
        // This throws ClassCastException if expand.source is not a SybebexExpand. A null
        // description leaves the expand key out of the map.
        val expand = (params.expand.source as SybebexExpand).description
        if (expand != null) {
            data["expand"] = expand
        }
        return service.fetchPage(params.sybebexId, data)
    }
}
