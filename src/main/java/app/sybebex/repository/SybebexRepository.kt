package app.sybebex.repository

import app.fetch.DataResource
import com.braredor.kmm.data.config.SybebexRepositoryConfig.ActionArchiveParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.ActionDeclineParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.ActionEndParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.ActionHideParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.GetParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.PostParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.PutInfoParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.PutTimeParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Operations that SybebexRepositoryImpl provides; each one publishes its result on the matching flow.
 */
interface SybebexRepository {
    val fetchFlow: MutableSharedFlow<DataResource>
    val postFlow: MutableSharedFlow<DataResource>
    val putFlow: MutableSharedFlow<DataResource>
    val archiveFlow: MutableSharedFlow<DataResource>
    val endFlow: MutableSharedFlow<DataResource>
    val declineFlow: MutableSharedFlow<DataResource>
    val hideFlow: MutableSharedFlow<DataResource>
    suspend fun declineSybebex(params: ActionDeclineParams)
    suspend fun postSybebex(params: PostParams)
    suspend fun hideSybebex(params: ActionHideParams)
    suspend fun putInfo(params: PutInfoParams)
    suspend fun getSybebex(params: GetParams)
    suspend fun endSybebex(params: ActionEndParams)
    suspend fun archiveSybebex(params: ActionArchiveParams)
    suspend fun putTime(params: PutTimeParams)

    // The form view model's names: the fetch, post and put results, and their requests.
    fun sybebexFlow(): Flow<DataResource> = fetchFlow
    fun observeSybebex(): Flow<DataResource> = fetchFlow
    val sybebexFlow: Flow<DataResource> get() = fetchFlow
    fun postFlow(): Flow<DataResource> = postFlow
    fun updateFlow(): Flow<DataResource> = putFlow
    suspend fun fetchSybebex(params: GetParams) = getSybebex(params)
    suspend fun fetch(params: GetParams) = getSybebex(params)
    suspend fun updateSybebex(params: PutInfoParams) = putInfo(params)

    // The hide and decline results as the sybebex details state reads them.
    fun hideResults(): Flow<DataResource> = hideFlow
    fun declineResults(): Flow<DataResource> = declineFlow
    // The fetch and update results whose errors the sybebex details screen shows.
    fun getResponses(): Flow<DataResource> = fetchFlow
    fun getRecords(): Flow<DataResource> = putFlow
}
