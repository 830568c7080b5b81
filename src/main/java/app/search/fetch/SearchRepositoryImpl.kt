/*
 * Runs a search configuration refresh by building a new pipeline for each call and handing it to
 * DataFetcher2. Results reach callers through one shared flow, which observeConfigs exposes. All
 * per-call objects are built from the same params, so concurrent refreshes share only the output
 * flow, not pipeline objects.
 */
package app.search.fetch

import app.dao.DaoProvider
import app.fetch.EmptyGetter
import logging.Logger
import app.network.EventSender
import com.braredor.kmm.data.config.SearchRepositoryConfig.GetUserParams as UserConfigParams
import app.failure.ErrorHandler
import app.fetch.DataResource
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import com.braredor.kmm.repository.search.get.SearchCacheUpdater
import com.braredor.kmm.repository.search.get.SearchFetcher
import com.braredor.kmm.repository.search.get.SearchRemoteGetter
import com.braredor.kmm.repository.search.get.SearchResultFactory
import kotlinx.coroutines.flow.MutableSharedFlow

open class SearchRepositoryImpl(
    private val daoProvider: DaoProvider,
    private val service: EventSender,
    private val failures: List<ErrorHandler>,
) : ConfigFlowProvider {
    /**
     * Created with default settings, so it has no replay. A collector that subscribes after a
     * value is emitted does not receive it, and values emitted while no collector is active are
     * lost.
     */
    private val results = MutableSharedFlow<DataResource>()

    override suspend fun refreshConfig(params: UserConfigParams, requestId: Long): Unit {
        Logger.log("Repository -> Search -> get -> params: $params")

        val emptyGetter = EmptyGetter()
        val remoteGetter = SearchRemoteGetter(params, service)
        val cacheUpdater = SearchCacheUpdater(params, daoProvider)
        val fetcher = SearchFetcher(params, daoProvider)
        val resulter = DefaultResulter(fetcher)
        // requestId is used only here.
        val result = SearchResultFactory(params, requestId)

        DataFetcher2(
            outputFlow = observeConfigs(),
            getters = listOf(
                emptyGetter,
                remoteGetter
            ),
            transformers = listOf(
                cacheUpdater
            ),
            resulter = resulter,
            failures = failures,
            resourcer = result
        ).fetchAll()
    }

    /**
     * Returns the same flow instance every time. refreshConfig passes it as outputFlow, so
     * collectors should start before refreshConfig is called.
     */
    override fun observeConfigs() = results
}
