package app.repository.charter

import app.fetch.DataResource
import com.braredor.kmm.data.config.RepositoryConfigs.CharterPostParams
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that CharterPostRepository provides; each one publishes its result on the matching flow.
 */
interface ChartRepository {
    val results: MutableSharedFlow<DataResource>
    suspend fun post(params: CharterPostParams)
}
