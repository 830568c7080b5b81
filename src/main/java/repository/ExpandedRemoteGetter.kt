package repository

import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.expand.SybebexExpand
import app.network.ItemFetcher

class ExpandedRemoteGetter(
    private val params: SybebexRepositoryConfig.ActionDeclineParams,
    private val service: ItemFetcher,
) : ApiDataGetter() {
    override suspend fun fetch(): Any? {
        // Uses the source expand, not the front; the "expand" query key is sent only when
        // its description is non-null.
        val map = HashMap<String, String>().apply {
            (params.expand.source as SybebexExpand).description?.let { e ->
                this["expand"] =
                    e
            }
        }
        return service.fetchById(params.sybebexId, map)
    }
}
