/*
 * Builds a request map from the address-book params and sends it through the vehicle service,
 * returning the service's reply as the fetched data.
 */
package app.contact.getter

import app.network.VehicleService
import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import com.braredor.kmm.util.CsvUtils

class ContactParamsGetter(private val params: FriendRepositoryConfig.PostAddressBookParams, private val service: VehicleService) : ApiDataGetter() {
    override suspend fun fetch(): Any? {
        val m = HashMap<String, Any>()
        m["emails"] = CsvUtils.join(params.emails)
        m["telephones"] = CsvUtils.join(params.telephones)
        m["async"] = 0

        // The expand key is set only when summarize() returns non-null; otherwise the map omits
        // it.
        params.value.source.summarize()?.let { m["expand"] = it }

        return service.removeVehicle(m)
    }
}
