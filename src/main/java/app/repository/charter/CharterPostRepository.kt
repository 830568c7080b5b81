/*
 * Runs a charter post by wiring the params, the network reader, the DAOs and the failure handlers
 * into a new DataFetcher2 and starting it; its output goes to the shared results flow.
 */
package app.repository.charter

import app.failure.ErrorHandler
import app.dao.DaoProvider
import app.fetch.DataResource
import app.fetch.EmptyGetter
import logging.Logger
import app.network.MessageReader
import com.braredor.kmm.data.config.RepositoryConfigs.CharterPostParams
import com.braredor.kmm.repository.charter.post.CharterPostGetter
import com.braredor.kmm.repository.charter.post.CharterPostResultFactory
import com.braredor.kmm.repository.charter.post.CharterPostSource
import com.braredor.kmm.repository.charter.post.CharterPostTransformer
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import kotlinx.coroutines.flow.MutableSharedFlow

open class CharterPostRepository(
    private val daoProvider: DaoProvider,
    private val service: MessageReader,
    private val failures: List<ErrorHandler>
) : ChartRepository {

    /**
     * One flow is shared by every post call. It has no replay, so results emitted while nobody is
     * collecting are dropped.
     */
    override val results = MutableSharedFlow<DataResource>()

    override suspend fun post(params: CharterPostParams) {
        Logger.log("Repository -> Charter -> post -> params: $params")
        // A new fetcher is built on each call, so no fetcher state carries over between posts.
        // EmptyGetter is listed ahead of the network getter CharterPostGetter.
        val dataFetcher =
            DataFetcher2(
                results,
                listOf(
                    EmptyGetter(),
                    CharterPostGetter(params, service),
                ),
                listOf(
                    CharterPostTransformer(params, daoProvider),
                ),
                DefaultResulter(CharterPostSource(params, daoProvider)),
                failures,
                CharterPostResultFactory(params)
            )

        dataFetcher.fetchAll()
    }
}
