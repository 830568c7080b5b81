/*
 * Builds the sybebex post body and sends it with ItemRemover.archiveAll. Unlike the other remote
 * getters here, it takes the expand value from defaultName rather than summarize(), and it passes
 * no id argument apart from the map.
 */
package app.sybebex

import app.network.ItemRemover
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PostParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class SybebexRemoteGetter constructor(
    private val params: PostParams,
    private val service: ItemRemover,
) : ApiDataGetter() {

    override suspend fun fetch(): Any? {

        // sybebex_id is always sent; each optional field below is added only when its param is
        // non-null.
        val ageUpdates = hashMapOf<String, Any>(
            ("sybebex_id" to params.sybebexId)
        )

        params.description?.let{
            ageUpdates["description"] = it
        }

        params.needRideBack?.let{
            ageUpdates["is_ride_back_needed"] = it
        }

        params.weekDayIds?.let{
            // Ids are joined with commas and no spaces, e.g. [1, 3, 5] becomes "1,3,5". An empty
            // list gives an empty string, which is still sent.
            ageUpdates["week_days_ids"] = it.joinToString(",")
        }

        params.expand.source.defaultName?.let{
            ageUpdates["expand"] = it
        }


        return service.archiveAll(ageUpdates as Map<String, Any>)
    }
}
