/*
 * Fetches one application from the service by the requested id, adding an "expand" query built
 * from the source expand whenever its summary is not null.
 */
package app.configdata

import app.expand.ApplicationExpand
import app.model.Application2
import app.network.ItemRemover
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class NetworkConfigGetter constructor(
    private val params: ApplicationRepositoryConfig.ActionAcceptParams,
    private val service: ItemRemover,
) : ApiDataGetter() {

    override suspend fun fetch(): Application2? {
        // Stays empty when summarize() returns null, so the request then carries no expand query.
        val queries = HashMap<String, String>()
        (params.expand.source as ApplicationExpand).summarize()?.let { name ->
            queries["expand"] = name
        }
        // A null reply passes through as null.
        return service.purgeById(params.applicationId, queries) as Application2?
    }
}
