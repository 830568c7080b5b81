package com.braredor.kmm.repository.chat.get

import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatPAParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.model.InfoList
import app.network.PaymentService

class ChatRemoteGetter(
    private val params: ChatGetChatPAParams,
    private val service: PaymentService
) : ApiDataGetter() {

    /**
     * Unlike the sybebex variant, no sybebex_id is sent. The response is stamped with the
     * user id used as the cache key.
     */
    override suspend fun fetch(): InfoList {
        val options = hashMapOf<String, Any>()
        params.startingAfter?.let {
            options["starting_after"] = it
        }
        options["limit"] = params.pageSize
        params.expand.source.summarize()?.let {
            options["expand"] = it
        }

        return (service.refundPayment(options) as InfoList).copy(id = params.path)
    }
}
