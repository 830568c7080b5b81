/*
 * Sends the subscription id and a query map to the message sender and returns the reply as the
 * fetched value.
 */
package pelsavex.getter

import app.expand.SubscriptionExpand
import app.network.MessageSender
import com.braredor.kmm.data.config.SubscriptionConfigs
import com.braredor.kmm.repository.data.getter.ApiDataGetter

internal class RemotePelsavexGetter(
    private val params: SubscriptionConfigs.CancelParams,
    private val service: MessageSender
) : ApiDataGetter() {
    override suspend fun fetch(): Any? {
        val dict = HashMap<String, String>()
        (params.expand.source as SubscriptionExpand).describe()?.let {
            dict["expand"] = it
        }
        return service.sendTo(
            params.subscriptionId,
            dict
        )
    }
}
