/*
 * Serves four kinds of history data, each through its own suspend method and its own shared flow.
 * Every method logs its params, builds a fresh fetcher and runs it once. Each fetcher gets an
 * ordered pair of getters (the first built on the DAO provider, the second on the coupon service),
 * a database step built on the DAO provider, a resulter wrapping a DAO-backed reader, the shared
 * error handlers, and a mapper that gets the params and the caller's timestamp. Three methods use
 * DataFetcher2 with fetchAll, while fetchToRate uses DataFetcher with fetch. Callers see results
 * only through the flows, never through return values.
 */
package history

import app.failure.ErrorHandler
import app.fetch.DataResource
import app.dao.DaoProvider
import logging.Logger
import app.network.CouponService
import com.braredor.kmm.data.config.HistoryConfigs.GetHistoryBSParams
import com.braredor.kmm.data.config.HistoryConfigs.GetHistoryPAFailedParams
import com.braredor.kmm.data.config.HistoryConfigs.GetHistoryPASuccessParams
import com.braredor.kmm.data.config.HistoryConfigs.GetHistoryToRateBabysittingsParams
import com.braredor.kmm.repository.data.fetcher.DataFetcher
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import com.braredor.kmm.repository.history.get.bs.SybebexHistoryDbFetcher
import com.braredor.kmm.repository.history.get.bs.SybebexHistoryDbUpdater
import com.braredor.kmm.repository.history.get.bs.SybebexHistoryLocalFetcher
import com.braredor.kmm.repository.history.get.bs.SybebexHistoryRemoteFetcher
import com.braredor.kmm.repository.history.get.bs.SybebexHistoryResultMapper
import com.braredor.kmm.repository.history.get.paged.DbHistoryFetcherF
import com.braredor.kmm.repository.history.get.paged.DbHistoryFetcherG
import com.braredor.kmm.repository.history.get.paged.DbHistoryGetterF
import com.braredor.kmm.repository.history.get.paged.DbHistoryGetterG
import com.braredor.kmm.repository.history.get.paged.DbHistoryUpdaterF
import com.braredor.kmm.repository.history.get.paged.DbHistoryUpdaterG
import com.braredor.kmm.repository.history.get.paged.HistoryRequestFactoryF
import com.braredor.kmm.repository.history.get.paged.HistoryRequestFactoryG
import com.braredor.kmm.repository.history.get.paged.RemoteHistoryGetterF
import com.braredor.kmm.repository.history.get.paged.RemoteHistoryGetterG
import com.braredor.kmm.repository.history.get.torate.ToRateHistoryDbGetter
import com.braredor.kmm.repository.history.get.torate.ToRateHistoryLocalGetter
import com.braredor.kmm.repository.history.get.torate.ToRateHistoryRemoteGetter
import com.braredor.kmm.repository.history.get.torate.ToRateHistoryResultMapper
import com.braredor.kmm.repository.history.get.torate.ToRateHistorySaver
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Open, so it can be subclassed. The three constructor values are the only state kept between
 * calls, and the same failures list is handed to every fetcher built here.
 */
open class HistoryRepositoryImpl(
    private val daoProvider: DaoProvider,
    private val service: CouponService,
    private val failures: List<ErrorHandler>
): app.history.HistoryRepository2 {

    /**
     * Uses MutableSharedFlow defaults: no replay and no extra buffer. A collector that subscribes
     * after a value is emitted never sees it, and emitting suspends until every current collector
     * has taken the value. Collect before calling fetchPaSuccess.
     */
    override val paSuccessFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
    /**
     * Set up like paSuccessFlow. Within this class only fetchPaFailed passes it to a fetcher, but
     * the flow is public and mutable, so other holders of the repository can emit into it too.
     */
    override val paFailedFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val toRateFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val bsFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()

    /**
     * A new DataFetcher2 is built on each call, so no fetcher state carries over from one call to
     * the next. Overlapping calls all feed bsFlow, though, so their emissions can interleave for
     * its collectors.
     */
    override suspend fun fetchBs(params: GetHistoryBSParams, timestamp: Long) {
        Logger.log("Repository -> History -> getBS -> params: $params")
        // The getters keep a fixed order, the DAO-backed fetcher before the service-backed one.
        // The updater is the only transformer, and the reader inside DefaultResulter is built from
        // the same params. The timestamp goes only to the result mapper.
        DataFetcher2(
            outputFlow = bsFlow,
            getters = listOf(SybebexHistoryDbFetcher(params, daoProvider), SybebexHistoryRemoteFetcher(params, service)),
            transformers = listOf(SybebexHistoryDbUpdater(params, daoProvider)),
            resulter = DefaultResulter(SybebexHistoryLocalFetcher(params, daoProvider)),
            failures = failures,
            resourcer = SybebexHistoryResultMapper(params, timestamp)
        ).fetchAll()
    }

    /**
     * Same shape as fetchBs, using the F-suffixed fetcher, getter, updater, reader and factory.
     * The timestamp is handed only to HistoryRequestFactoryF.
     */
    override suspend fun fetchPaFailed(params: GetHistoryPAFailedParams, timestamp: Long) {
        Logger.log("Repository -> History -> getPAFailed -> params: $params")
        DataFetcher2(
            outputFlow = paFailedFlow,
            getters = listOf(DbHistoryFetcherF(params, daoProvider), RemoteHistoryGetterF(params, service)),
            transformers = listOf(DbHistoryUpdaterF(params, daoProvider)),
            resulter = DefaultResulter(DbHistoryGetterF(params, daoProvider)),
            failures = failures,
            resourcer = HistoryRequestFactoryF(params, timestamp)
        ).fetchAll()
    }

    /**
     * Same shape as fetchPaFailed with the G-suffixed classes. Mixing F and G classes in one
     * fetcher would pair steps meant for different param types.
     */
    override suspend fun fetchPaSuccess(params: GetHistoryPASuccessParams, timestamp: Long) {
        Logger.log("Repository -> History -> getPASuccess -> params: $params")
        DataFetcher2(
            outputFlow = paSuccessFlow,
            getters = listOf(DbHistoryFetcherG(params, daoProvider), RemoteHistoryGetterG(params, service)),
            transformers = listOf(DbHistoryUpdaterG(params, daoProvider)),
            resulter = DefaultResulter(DbHistoryGetterG(params, daoProvider)),
            failures = failures,
            resourcer = HistoryRequestFactoryG(params, timestamp)
        ).fetchAll()
    }

    /**
     * Uses the older DataFetcher rather than DataFetcher2. Its output is toRateFlow wrapped in a
     * ResourceSink instead of the bare flow, its database step is passed as interceptors rather
     * than transformers, and it runs with fetch() instead of fetchAll().
     */
    override suspend fun fetchToRate(params: GetHistoryToRateBabysittingsParams, timestamp: Long) {
        Logger.log("Repository -> History -> getToRate -> params: $params")
        DataFetcher(
            outputFlow = ResourceSink(toRateFlow),
            getters = listOf(ToRateHistoryLocalGetter(params, daoProvider), ToRateHistoryRemoteGetter(params, service)),
            interceptors = listOf(ToRateHistorySaver(params, daoProvider)),
            resulter = DefaultResulter(ToRateHistoryDbGetter(params, daoProvider)),
            failures = failures,
            resourcer = ToRateHistoryResultMapper(params, timestamp)
        ).fetch()
    }

}
