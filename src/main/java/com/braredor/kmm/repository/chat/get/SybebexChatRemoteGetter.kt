package com.braredor.kmm.repository.chat.get

import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatPASybebexParams
import com.braredor.kmm.repository.data.getter.ApiDataGetter
import app.model.InfoList
import app.network.PaymentService

class SybebexChatRemoteGetter(
    private val params: ChatGetChatPASybebexParams,
    private val service: PaymentService
) : ApiDataGetter() {

    override suspend fun fetch(): InfoList {
        val options = hashMapOf<String, Any>()
        options["sybebex_id"] = params.sybebexId
        params.startingAfter?.let {
            options["starting_after"] = it
        }
        options["limit"] = params.pageSize
        // The expand option is sent only when the expansion has a description; otherwise the key
        // is left out.
        params.expand.source.describe()?.let {
            options["expand"] = it
        }
        // Stamp the response with the user id so the page is stored and read back under the same
        // key used by SybebexChatDbGetter.
        return (service.listPayments(options) as InfoList).copy(id = params.path)
    }
}
