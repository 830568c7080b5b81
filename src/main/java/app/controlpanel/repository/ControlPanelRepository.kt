package app.controlpanel.repository

import app.fetch.DataResource
import com.braredor.kmm.data.config.ParcelConfigs
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that ControlPanelRepository2 provides; each one publishes its result on the matching flow.
 */
interface ControlPanelRepository {
    val getFlow: MutableSharedFlow<DataResource>
    val postFlow: MutableSharedFlow<DataResource>
    val putFlow: MutableSharedFlow<DataResource>
    suspend fun get(params: ParcelConfigs.GetParam)
    suspend fun post(params: ParcelConfigs.PostParams)
    suspend fun put(params: ParcelConfigs.PutParams)
}
