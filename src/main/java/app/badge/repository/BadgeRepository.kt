package app.badge.repository

import app.fetch.DataResource
import com.braredor.kmm.data.config.BadgeRepositoryConfig
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The operations that BadgeRepository2 provides; each one publishes its result on the matching flow.
 */
interface BadgeRepository {
    fun resultFlow(): MutableSharedFlow<DataResource>
    suspend fun fetch(params: BadgeRepositoryConfig.GetParam)
}
