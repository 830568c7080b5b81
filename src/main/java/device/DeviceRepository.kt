package device

import app.fetch.DataResource
import com.braredor.kmm.data.config.DeviceRepositoryConfig
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The device repository that the device client drives; each operation publishes its result on the
 * matching flow.
 */
interface DeviceRepository {
    val readFlow: MutableSharedFlow<DataResource>
    val postFlow: MutableSharedFlow<DataResource>
    val putFlow: MutableSharedFlow<DataResource>
    suspend fun fetchDevice(params: DeviceRepositoryConfig.GetParams)
    suspend fun postDevice(params: DeviceRepositoryConfig.PostParams)
    suspend fun putDevice(params: DeviceRepositoryConfig.PutParams)
}
