package app.controlpanel.repository

import app.fetch.DataResource
import com.braredor.kmm.data.config.ParcelConfigs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge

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

    /** Results of get, and of the updates (post and put), as the control panel view model reads them. */
    fun controlPanelFlow(): Flow<DataResource> = getFlow
    fun controlPanelUpdateFlow(): Flow<DataResource> = merge(postFlow, putFlow)
}
