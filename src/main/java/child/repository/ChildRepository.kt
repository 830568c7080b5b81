package child.repository

import app.fetch.DataResource
import com.braredor.kmm.data.config.ChildRepositoryConfig.DeleteParams as ChildDeleteParams
import com.braredor.kmm.data.config.ChildRepositoryConfig.ChildPostParams
import com.braredor.kmm.data.config.ChildRepositoryConfig.ChildPutParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that ChildRepositoryImpl provides; each one publishes its result on the matching flow.
 */
interface ChildRepository {
    val childListFlow: MutableSharedFlow<DataResource>
    val postResultFlow: MutableSharedFlow<DataResource>
    val putResultFlow: MutableSharedFlow<DataResource>
    suspend fun delete(params: ChildDeleteParams)
    suspend fun post(params: ChildPostParams)
    suspend fun put(params: ChildPutParams)

    // The three result flows under the names the child list view model merges them by.
    fun dataFlow(): Flow<DataResource> = childListFlow
    fun errorFlow(): Flow<DataResource> = postResultFlow
    fun messageFlow(): Flow<DataResource> = putResultFlow
}
