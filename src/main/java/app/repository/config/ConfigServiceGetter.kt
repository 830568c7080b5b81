/*
 * Fetches an item from the network service by the configured sybebex id, along with a query map
 * built from the source expand.
 */
package app.repository.config

import com.braredor.kmm.data.config.SybebexRepositoryConfig.ActionEndParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.expand.SybebexExpand
import app.network.ItemFetcher

class ConfigServiceGetter(
    private val params: ActionEndParams,
    private val service: ItemFetcher
) : ApiDataGetter() {

    /**
     * The map gets an "expand" entry only when the description is non-null; otherwise it is sent
     * empty.
     */
    override suspend fun fetch() = HashMap<String, String>().apply {
        (params.expand.source as SybebexExpand)
            .description
            ?.also { put("expand", it) }
    }.let {
        service.fetchByOwner(
            params.sybebexId,
            it
        )
    }
}
