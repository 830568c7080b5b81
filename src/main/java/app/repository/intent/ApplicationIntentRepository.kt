package app.repository.intent

import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Application intents of a sybebex: results are emitted on intent (one) and section (a page).
 */
interface ApplicationIntentRepository {
    val intent: MutableSharedFlow<Any>
    val section: MutableSharedFlow<Any>

    suspend fun get(params: ApplicationIntentRepositoryConfig.GetParam)

    suspend fun getSection(params: ApplicationIntentRepositoryConfig.GetParams, offset: Long)
}
