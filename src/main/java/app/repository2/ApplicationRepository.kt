package app.repository2

import app.fetch.DataResource
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.ActionAcceptParams
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.ActionDeclineParams
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.GetParam
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.GetParams
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PostParams
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PutInfoParams
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PutWithdrawParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Operations that DefaultApplicationRepository provides; each one publishes its result on the matching flow.
 */
interface ApplicationRepository {
    val fetchChannel: MutableSharedFlow<DataResource>
    val sectionChannel: MutableSharedFlow<DataResource>
    val postChannel: MutableSharedFlow<DataResource>
    val putChannel: MutableSharedFlow<DataResource>
    val acceptChannel: MutableSharedFlow<DataResource>
    val declineChannel: MutableSharedFlow<DataResource>
    suspend fun get(params: GetParam)
    suspend fun putWithdraw(params: PutWithdrawParams)
    suspend fun getSection(params: GetParams, timestamp: Long)
    suspend fun post(params: PostParams)
    suspend fun putInfo(params: PutInfoParams)
    suspend fun accept(params: ActionAcceptParams)
    suspend fun decline(params: ActionDeclineParams)

    // The accept and decline results under the names the details actions read.
    val acceptResults: Flow<DataResource> get() = acceptChannel
    val declineResults: Flow<DataResource> get() = declineChannel

    // The fetch and update results and the refetch under the names the details screen uses.
    fun observeResources(): Flow<DataResource> = fetchChannel
    fun observeChanges(): Flow<DataResource> = putChannel
    // The accept and decline results as the application action use case reads them.
    fun resourceFlow(): Flow<DataResource> = acceptChannel
    fun configFlow(): Flow<DataResource> = declineChannel
    // The apply (post) and update (put) results as the sybebex details state reads them.
    fun applyResults(): Flow<DataResource> = postChannel
    // The call forms of the legacy apply screen's view model.
    fun postApplicationFlow(): Flow<DataResource> = postChannel
    fun putApplicationFlow(): Flow<DataResource> = putChannel
    suspend fun postApplication(params: PostParams) = post(params)
    suspend fun putApplication(params: PutInfoParams) = putInfo(params)
    fun putResults(): Flow<DataResource> = putChannel
    suspend fun updateParam(params: GetParam) = get(params)
}
