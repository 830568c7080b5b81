package abuse

import app.fetch.DataResource
import com.braredor.kmm.data.config.AbuseRepositoryConfig
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that AbuseRepositoryImpl provides; each one publishes its result on the matching flow.
 */
interface AbuseRepository {
    val flow: MutableSharedFlow<DataResource>
    suspend fun post(params: AbuseRepositoryConfig.PostParam)
}
