package app.hunt.repository

import com.braredor.kmm.data.config.HuntPostParams
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that HuntRepository provides; each one publishes its result on the matching flow.
 */
interface HuntDataSource {
    val huntFlow: MutableSharedFlow<Any?>
    suspend fun post(params: HuntPostParams)
}
