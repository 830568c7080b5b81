/*
 * Supplies the API data for a child delete request by asking the location service for that child's
 * location.
 */
package app.repository.sync

import app.network.LocationService
import com.braredor.kmm.data.config.ChildRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class ConfigServiceGetter(
    private val params: ChildRepositoryConfig.DeleteParams,
    private val service: LocationService
) : ApiDataGetter() {
    override suspend fun fetch(): Any? {
        return service.getLocation(params.childId)
    }
}
