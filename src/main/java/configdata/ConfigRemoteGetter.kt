/*
 * Sends a put-info request for params.applicationId through service.archiveById, together with a
 * field map built from the params.
 */
package configdata

import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.expand.ApplicationExpand
import app.network.ItemRemover

class ConfigRemoteGetter(
    private val params: ApplicationRepositoryConfig.PutInfoParams,
    private val service: ItemRemover
) : ApiDataGetter() {

    override suspend fun fetch() =
        service.archiveById(params.applicationId, HashMap<String, Any>().apply {
            // is_active is always sent as true. The description, ride-back and week-day fields are
            // added only when their param is non-null.
            put("is_active", true)
            params.description?.let {
                put("description", it)
            }
            params.needRideBack?.let {
                put("is_ride_back_needed", it)
            }
            params.weekDayIds?.let {
                // Week-day ids go out as one comma-joined string, so [1, 3, 5] becomes "1,3,5" and
                // an empty list gives an empty string.
                put("week_days_ids", it.joinToString(","))
            }
            (params.expand.source as ApplicationExpand).defaultName?.let {
                put("expand", it)
            }
        })
}
