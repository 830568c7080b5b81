package com.braredor.kmm.repository.chat.get

import app.model.InfoList
import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatBSParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.expand.ChannelExpand
import app.network.PaymentService

/**
 * Charge depuis l'API, en passant par le service
 */
class ChatGetRemote(
    private val params: ChatGetChatBSParams,
    private val service: PaymentService,
) : ApiDataGetter() {
    /**
     * limit is always sent with pageSize. starting_after is sent only when set.
     */
    override suspend fun fetch(): InfoList {
        val queries = HashMap<String, Any>()

        params.startingAfter?.let {
            queries["starting_after"] = it
        }
        queries["limit"] = params.pageSize

        (params.expand.source as ChannelExpand).describe()?.let {
            queries["expand"] = it
        }

        // The id is replaced with params.path so the list matches the key that ChatGetLocal and
        // ChatGetSource.getFallback page under.
        return (service.payNow(queries) as InfoList).copy(id = params.path)
    }
}
