/*
 * Fetches subscriptions from the network. It sends the description of the remote expand config as
 * the expand query parameter.
 */
package data.getters

import com.braredor.kmm.data.config.SubscriptionConfigs
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.network.MessageSender

class ExpandedDataGetter(
    private val params: SubscriptionConfigs.GetParams,
    private val service: MessageSender
) : ApiDataGetter() {
    override suspend fun fetch(): Any {
        val query = hashMapOf<String, String>()
        // A null description leaves the query empty, so no expand key is sent.
        params.config.remoteExpandAs().describe()?.let {
            query["expand"] = it
        }
        return service.sendAll(query) as Any
    }
}
