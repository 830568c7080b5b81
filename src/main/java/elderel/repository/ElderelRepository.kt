package elderel.repository

import kotlinx.coroutines.flow.MutableSharedFlow
import app.fetch.DataResource
import com.braredor.kmm.data.config.ElderelRepositoryConfig

/**
 * Operations that ElderelRepositoryImpl provides; each one publishes its result on the matching flow.
 */
interface ElderelRepository {
    val elderelFlow: MutableSharedFlow<DataResource>
    val pendingFlow: MutableSharedFlow<DataResource>
    val postFlow: MutableSharedFlow<DataResource>
    val deleteFlow: MutableSharedFlow<DataResource>
    val deletePendingFlow: MutableSharedFlow<DataResource>
    val deleteSuggestedFlow: MutableSharedFlow<DataResource>
    suspend fun getElderel(params: ElderelRepositoryConfig.GetElderelParams, userId: Long)
    suspend fun getPendingElderel(params: ElderelRepositoryConfig.GetPendingElderelParams, userId: Long)
    suspend fun postElderel(params: ElderelRepositoryConfig.PostElderelParams)
    suspend fun deleteElderel(params: ElderelRepositoryConfig.DeleteElderelParams)
    suspend fun deletePendingElderel(params: ElderelRepositoryConfig.DeletePendingElderelParams)
    suspend fun deleteSuggestedElderel(params: ElderelRepositoryConfig.DeleteSuggestedElderelParams)
}
