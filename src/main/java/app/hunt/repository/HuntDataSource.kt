package app.hunt.repository

import app.fetch.DataResource
import com.braredor.kmm.data.config.HuntGetParams
import com.braredor.kmm.data.config.HuntPostParams
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that HuntRepository provides; each one publishes its result on the matching flow.
 */
interface HuntDataSource {
    val huntFlow: MutableSharedFlow<DataResource>
    suspend operator fun get(params: HuntGetParams)
    suspend fun post(params: HuntPostParams)
}
