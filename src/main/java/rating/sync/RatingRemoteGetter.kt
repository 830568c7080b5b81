package rating.sync

import app.expand.ReviewExpand
import app.network.AccountStore
import com.braredor.kmm.data.config.ReviewRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class RatingRemoteGetter(
    private val params: ReviewRepositoryConfig.PostParams,
    private val service: AccountStore,
) : ApiDataGetter() {

    override suspend fun fetch(): Any? =
        service.loadAccount(
            HashMap<String, Any>().apply {
                // sybebex_id and score are always sent. The descriptions and expand are added
                // only when set, so unset fields are left out of the request instead of being sent
                // as null.
                put("sybebex_id", params.sybebexId)
                put("score", params.score)
                params.privateDescription?.let {
                    put("private_description", it)
                }
                params.publicDescription?.let {
                    put("description", it)
                }
                (params.value.source as ReviewExpand).summarize()?.let { expand ->
                    put("expand", expand)
                }
            }
        )
}
