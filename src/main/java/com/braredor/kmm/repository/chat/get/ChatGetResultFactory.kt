/*
 * Wraps a resulter outcome into a DataResource2 that carries its status, data and error, plus the
 * caller-given timestamp and the request params; no expand or parameter is added.
 */
package com.braredor.kmm.repository.chat.get

import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatBSParams
import com.braredor.kmm.repository.data.resulter.Resulter
import app.fetch.DataResource2
import app.result.PostResultMapper

class ChatGetResultFactory(
    private val params: ChatGetChatBSParams,
    private val timestamp: Long,
) : PostResultMapper {
    override suspend fun map(result: Resulter.ResulterResult): DataResource2 {
        return DataResource2(
            status = result.status,
            data = result.data,
            error = result.error,
            timestamp = timestamp,
            request = params,
        )
    }
}
