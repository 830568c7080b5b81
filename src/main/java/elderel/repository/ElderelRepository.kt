package elderel.repository

import com.braredor.kmm.data.config.ElderelRepositoryConfig

/**
 * Operations that ElderelRepositoryImpl provides; each one publishes its result on the matching flow.
 */
interface ElderelRepository {
    val elderelFlow: GetElderelFlow
    val pendingFlow: GetPendingElderelFlow
    val postFlow: PostElderelFlow
    val deleteFlow: DeleteElderelFlow
    val deletePendingFlow: DeletePendingElderelFlow
    val deleteSuggestedFlow: DeleteSuggestedElderelFlow
    suspend fun getElderel(params: ElderelRepositoryConfig.GetElderelParams, userId: Long)
    suspend fun getPendingElderel(params: ElderelRepositoryConfig.GetPendingElderelParams, userId: Long)
    suspend fun postElderel(params: ElderelRepositoryConfig.PostElderelParams)
    suspend fun deleteElderel(params: ElderelRepositoryConfig.DeleteElderelParams)
    suspend fun deletePendingElderel(params: ElderelRepositoryConfig.DeletePendingElderelParams)
    suspend fun deleteSuggestedElderel(params: ElderelRepositoryConfig.DeleteSuggestedElderelParams)
}
