package child.delete

import app.network.LocationService
import com.braredor.kmm.data.config.ChildRepositoryConfig.DeleteParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter

/** Deletes the child on the server (the child service's delete call is getLocation). */
class ProfileRemoteDeleter(
    private val params: DeleteParams,
    private val service: LocationService,
) : ApiDataGetter() {
    override suspend fun fetch(): Any? = service.getLocation(params.childId)
}
