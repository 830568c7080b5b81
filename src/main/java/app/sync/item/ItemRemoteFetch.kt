/*
 * Sends the active flag for one PayDay to the remote service and returns the response cast to
 * PayDay.
 */
package app.sync.item

import app.model.PayDay
import app.network.ItemCounter
import com.braredor.kmm.data.config.PayDayRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class ItemRemoteFetch(
    private val params: PayDayRepositoryConfig.PutActiveParams,
    private val service: ItemCounter
) : ApiDataGetter() {

    override suspend fun fetch(): PayDay? {
        val body = HashMap<String, Any>()
        body["is_active"] = params.isActive
        // Map expand values to API format.
        val expandMap = params.value.source.describe()
        // The expand key is added only when describe() returns a map; otherwise the body holds
        // is_active alone.
        if (expandMap != null) {
            body["expand"] = expandMap
        }
        return service.countMatching(params.payDayId, body) as PayDay?
    }
}
