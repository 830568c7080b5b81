/*
 * Runs the two PayDay write requests by wiring a fresh DataFetcher2 pipeline per call: getters
 * (EmptyGetter, then a remote call on ItemCounter), fetchers that write results to the database, a
 * DefaultResulter over a local query, and a builder that shapes the final DataResource. Only
 * outputFlow and the failure handlers are shared between calls, so putActive and putTime both hand
 * the same flow to DataFetcher2.
 */
package app.payday

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.fetch.EmptyGetter
import app.failure.ErrorHandler as FailureHandler
import logging.Logger
import app.network.ItemCounter
import app.repository.cache.CacheUpdater
import app.repository.cache.ExpandedRequestBuilder
import app.repository.cache.LocalCacheGetter
import app.repository.cache.RemoteRangeGetter
import app.result.ResultBuilder
import app.sync.item.ItemCacheWriter
import app.sync.item.ItemQuery
import app.sync.item.ItemRemoteFetch
import app.sync.item.ItemResultMapper
import com.braredor.kmm.data.config.PayDayRepositoryConfig.PutActiveParams
import com.braredor.kmm.data.config.PayDayRepositoryConfig.PutTimeParams
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import com.braredor.kmm.repository.data.resulter.Resulter
import kotlinx.coroutines.flow.MutableSharedFlow

open class PayDayRepository(
    private val daoProvider: DaoProvider,
    private val service: ItemCounter,
    private val failures: List<FailureHandler>
) : PayDayRepositoryContract {

    /**
     * Created with no replay or buffer, so a value emitted while no one collects is dropped, and
     * with collectors present emit suspends until each has taken it; subscribe before calling
     * putActive or putTime.
     */
    override val outputFlow: MutableSharedFlow<Any> = MutableSharedFlow()

    /**
     * Every object in this pipeline is built from params on each call, so nothing from an earlier
     * call is reused.
     */
    override suspend fun putActive(params: PutActiveParams) {
        Logger.log("Repository -> PayDay -> putActive -> params: $params")
        val getters = listOf<DataGetter>(EmptyGetter(), ItemRemoteFetch(params, service))
        val fetchers = listOf<DataFetcher>(ItemCacheWriter(params, daoProvider))
        val resulter: Resulter = DefaultResulter(ItemQuery(params, daoProvider))
        val resultBuilder: ResultBuilder = ItemResultMapper(params)
        val dataFetcher =
            DataFetcher2(outputFlow,getters, fetchers, resulter, failures, resultBuilder)
        dataFetcher.fetchAll()
    }

    override suspend fun putTime(params: PutTimeParams) {
        Logger.log("Repository -> PayDay -> putTime -> params: $params")
        // Same pipeline shape as putActive, but with range-based remote and cache classes bound to
        // PutTimeParams.
        val getters = listOf<DataGetter>(EmptyGetter(), RemoteRangeGetter(params, service))
        val fetchers = listOf<DataFetcher>(CacheUpdater(params, daoProvider))
        val resulter = DefaultResulter(LocalCacheGetter(params, daoProvider))
        val resultBuilder = ExpandedRequestBuilder(params)
        DataFetcher2(outputFlow,getters,fetchers,resulter,failures,resultBuilder).fetchAll()
    }
}
