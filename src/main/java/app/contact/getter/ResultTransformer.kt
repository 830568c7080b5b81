/*
 * Wraps a resulter's status, data and error into a DataResource tagged with the request params and
 * their userId.
 */
package app.contact.getter

import app.fetch.DataResource
import app.result.ResultBuilder
import app.time.ClockProvider
import com.braredor.kmm.data.config.FriendRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

/**
 * The timestamp defaults to the system time in epoch milliseconds at construction, so every result
 * built by one instance carries the same value.
 */
class ResultTransformer(private val params: FriendRepositoryConfig.PostAddressBookParams, private val timestamp: Long = ClockProvider.System.now().toEpochMilliseconds()) : ResultBuilder {

    override suspend fun buildResult(result: Resulter.ResulterResult): DataResource {
        return DataResource(result.status, result.data, result.error, parameter = params.userId, timestamp = timestamp, request = params)
    }

}
