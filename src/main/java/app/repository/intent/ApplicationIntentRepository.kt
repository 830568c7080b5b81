package app.repository.intent

import app.fetch.DataResource
import app.fetch.DataResource2
import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Application intents of a sybebex: results are emitted on intent (one) and section (a page).
 */
interface ApplicationIntentRepository {
    val intent: MutableSharedFlow<DataResource>
    val section: MutableSharedFlow<DataResource2>

    suspend fun get(params: ApplicationIntentRepositoryConfig.GetParam)

    suspend fun getSection(params: ApplicationIntentRepositoryConfig.GetParams, offset: Long)

    /** The section pages, as the application intent list observes them. */
    fun observe(): Flow<DataResource2> = section
}
