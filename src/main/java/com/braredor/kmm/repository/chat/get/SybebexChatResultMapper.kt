/*
 * Turns a resulter outcome into a DataResource2 carrying the Sybebex params and the sybebexId
 * supplied at construction.
 */
package com.braredor.kmm.repository.chat.get

import com.braredor.kmm.data.config.ChatRepositoryConfigs.ChatGetChatPASybebexParams
import com.braredor.kmm.repository.data.resulter.Resulter
import app.fetch.DataResource2
import app.result.PostResultMapper

class SybebexChatResultMapper(
    private val params: ChatGetChatPASybebexParams,
    private val sybebexId: Long
) : PostResultMapper {

    /**
     * Status, data and error pass through unchanged; sybebexId and params travel with them.
     */
    override suspend fun map(result: Resulter.ResulterResult): DataResource2 {
        // The sybebexId argument is passed apart from params, which hold their own sybebexId; the
        // two are not checked against each other.
        return DataResource2(
            result.status,
            result.data,
            result.error,
            sybebexId,
            params
        )
    }
}
