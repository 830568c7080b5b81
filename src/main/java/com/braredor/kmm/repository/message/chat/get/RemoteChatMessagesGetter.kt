/*
 * Loads a page of chat messages from the network: it builds a request map from the parameters,
 * calls refreshItems and relabels the returned list with params.path, the same key the database
 * readers page.
 */
package com.braredor.kmm.repository.message.chat.get

import app.model.InfoList
import app.network.StoreController
import com.braredor.kmm.data.config.MessageConfigs
import com.braredor.kmm.repository.data.getter.ApiDataGetter

internal class RemoteChatMessagesGetter(
    private val params: MessageConfigs.GetParams,
    private val service: StoreController
) : ApiDataGetter() {
    override suspend fun fetch(): InfoList {
        val data: MutableMap<String, Any> = HashMap()
        // starting_after and expand are sent only when they have a value, while channel_id and
        // limit are always sent.
        params.startingAfter?.let { data["starting_after"] = it }
        data["channel_id"] = params.channelId
        data["limit"] = params.limit
        params.value.source.summarize()?.let { data["expand"] = it }
        return (service.refreshItems(data) as InfoList).copy(id = params.path)
    }
}
