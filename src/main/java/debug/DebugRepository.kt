package debug

import com.braredor.kmm.data.config.Action401UnderSixteenConfig
import com.braredor.kmm.data.config.Action402
import com.braredor.kmm.data.config.Action426
import com.braredor.kmm.data.config.Action503
import com.braredor.kmm.data.config.DebugAction418
import com.braredor.kmm.data.config.DebugRepositoryAction
import com.braredor.kmm.data.config.DebugRepositoryConfig

/**
 * The debug actions that DebugRepository runs against the API.
 */
interface DebugRepository {
    suspend fun get503(params: Action503)
    suspend fun get418(params: DebugAction418)
    suspend fun get401UnderSixteen(params: Action401UnderSixteenConfig)
    suspend fun get401(params: DebugRepositoryConfig)
    suspend fun get402(params: Action402)
    suspend fun get426(params: Action426)
    suspend fun get521(params: DebugRepositoryAction)
}
