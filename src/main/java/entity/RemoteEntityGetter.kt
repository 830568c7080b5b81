/*
 * Withdraws an application remotely by archiving it with a body that marks it inactive.
 */
package entity

import app.network.ItemRemover
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PutWithdrawParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter

internal class RemoteEntityGetter(
    private val params: PutWithdrawParams,
    private val service: ItemRemover
) : ApiDataGetter() {

    override suspend fun fetch() =
        service.archiveById(
            params.applicationId,
            hashMapOf<String, Any>(
                "is_active" to false
            ).apply {
                // Expand is added only when defaultName is non-null; otherwise the body is just
                // is_active=false.
                params.expand.source.defaultName?.let {
                    this["expand"] = it
                }
            })

}
