package app.controlpanel.repository

import com.braredor.kmm.data.config.ParcelConfigs
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that ControlPanelRepository2 provides; each one publishes its result on the matching flow.
 */
interface ControlPanelRepository {
    val getFlow: MutableSharedFlow<Any>
    val postFlow: MutableSharedFlow<Any>
    val putFlow: MutableSharedFlow<Any>
    suspend fun get(params: ParcelConfigs.GetParam)
    suspend fun post(params: ParcelConfigs.PostParams)
    suspend fun put(params: ParcelConfigs.PutParams)
}
