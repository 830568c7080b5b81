package app.data.sync2

import app.network.TokenRefresher
import com.braredor.kmm.data.config.BadgeRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

/** GET /trust_badges for the user; the "expand" key is sent only when the source expand has a path. */
class RemoteExpandGetter(
    private val params: BadgeRepositoryConfig.GetParam,
    private val service: TokenRefresher,
) : ApiDataGetter() {
    override suspend fun fetch(): Any? {
        val query = hashMapOf<String, Any>("user_id" to params.userId)
        params.expand.source.summarize()?.let { query["expand"] = it }
        return service.refreshToken(query)
    }
}
