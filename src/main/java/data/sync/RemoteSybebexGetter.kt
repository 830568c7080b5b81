package data.sync

import app.network.ItemLoader
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.kmm.repository.data.getter.ApiDataGetter

internal class RemoteSybebexGetter(
    private val params: RepositoryConfigDefaults.PostPaymentIntentSybebexParams,
    private val service: ItemLoader
): ApiDataGetter() {

    override suspend fun fetch(): Any? {
        val request = HashMap<String, Any?>().apply {
            put("sybebex_id", params.sybebexId)
            // The expand key is sent only when the secondary expand builds a non-null query.
            // Otherwise the request carries just the sybebex id.
            params.expand.source.summarize()?.let {
                put("expand", it)
            }
        }
        return service.loadLatest(request)
    }
}
