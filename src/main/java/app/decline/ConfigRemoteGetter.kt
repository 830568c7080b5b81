/*
 * Sends the remove request for the application id in the decline parameters through the item
 * remover service.
 */
package app.decline

import app.model.Application2
import app.network.ItemRemover
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class ConfigRemoteGetter(
    private val params: ApplicationRepositoryConfig.ActionDeclineParams,
    private val service: ItemRemover,
) : ApiDataGetter() {
    /**
     * The expand query entry is added only when summarize returns non-null; otherwise the map is
     * sent empty.
     */
    override suspend fun fetch(): Any? =
        service.removeById(params.applicationId, hashMapOf<String, String>().apply {
            (params.expand.source).summarize()?.let { expand ->
                put(
                    "expand",
                    expand
                )
            }
        })
}
