/*
 * Turns a Resulter result into a DataResource2 by copying its status, data and error and attaching
 * the request parameters; the timestamp field receives the channel id given at construction, not a
 * clock value.
 */
package com.braredor.kmm.repository.message.chat.get

import app.fetch.DataResource2
import app.result.PostResultMapper
import com.braredor.kmm.data.config.MessageConfigs
import com.braredor.kmm.repository.data.resulter.Resulter

internal class ChatMessageResultMapper(
    private val params: MessageConfigs.GetParams,
    private val channelId: Long,
) : PostResultMapper {
    override suspend fun toMessageResult(result: Resulter.ResulterResult): DataResource2 {
        return DataResource2(
            status = result.status,
            data = result.data,
            error = result.error,
            timestamp = channelId,
            request = params,
        )
    }
}
