/*
 * Implements each Sybebex operation by building a fresh DataFetcher2 pipeline from that call's
 * params and running it with fetchAll. Each pipeline has two getters, one writer passed as
 * transformers, a DefaultResulter over a daoProvider-backed reader, the shared failure handlers
 * and a request factory. Callers get nothing back and see outcomes only on the operation's
 * MutableSharedFlow. Collectors should therefore subscribe before calling. putInfo and putTime
 * share putFlow.
 */
package app.sybebex.repository

import app.fetch.DataResource
import repository.data.DaoBackedGetter
import repository.data.DataRequestFactory
import repository.data.ExpandingDataGetter
import repository.data.SyncUpdater
import com.braredor.kmm.data.config.SybebexRepositoryConfig.ActionArchiveParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.ActionDeclineParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.ActionEndParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.ActionHideParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.GetParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.PostParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.PutInfoParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.PutTimeParams
import com.braredor.kmm.repository.sybebex.post.PostCacheUpdater
import com.braredor.kmm.repository.sybebex.post.PostLocalGetter
import com.braredor.kmm.repository.sybebex.post.PostRemoteGetter
import com.braredor.kmm.repository.sybebex.post.PostResultFactory
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import app.repository.config.ConfigDbGetter
import app.repository.config.ConfigDbSaver
import app.repository.config.ConfigResultBuilder
import app.repository.config.ConfigServiceGetter
import app.dao.DaoProvider
import app.repository.fetch.DbQueryGetter
import app.repository.fetch.DbWriteGetter
import app.repository.fetch.EventsRemoteGetter
import app.repository.fetch.FetchRequestFactory
import app.fetch.EmptyGetter
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger
import app.network.ItemFetcher
import repository.CacheWriter
import repository.ConfigRepository
import repository.ExpandedRemoteGetter
import repository.StatusRequestFactory
import app.scheduling.BookingRequestFactory
import app.scheduling.LocalRecordFetcher
import app.scheduling.LocalRecordSaver
import app.scheduling.RequestBodyBuilder
import app.sync.DaoRecordGetter
import app.sync.DaoRecordWriter
import app.sync.RecordResultFactory
import app.sync.RemoteExpandGetter
import app.trust.data.ExpandedRemoteGetter as BabysittingRemoteGetter
import app.trust.data.DaoBackedDataGetter
import app.trust.data.DbCacheWriter
import app.trust.data.LocalDbGetter
import app.trust.data.RequestParamsFactory

/**
 * Keeps no state beyond the constructor arguments and the flows. Every collaborator is created per
 * call, so calls share only daoProvider, service, failures and the flows. The class is open, so
 * single operations can be overridden.
 */
open class SybebexRepositoryImpl(private val daoProvider: DaoProvider,
                                     private val service: ItemFetcher,
                                     private val failures: List<app.failure.ErrorHandler>)
    : SybebexRepository {

    /**
     * Each flow uses MutableSharedFlow defaults, with no replay and no extra buffer. A value
     * emitted while nobody collects is dropped, and an emit waits until every current subscriber
     * has taken it.
     */
    override val fetchFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val postFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val putFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val archiveFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val endFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val declineFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val hideFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()

    /**
     * Runs the decline action through ExpandedRemoteGetter and CacheWriter. The result comes from
     * DefaultResulter over ConfigRepository and goes out on declineFlow.
     */
    override suspend fun declineSybebex(params: ActionDeclineParams) {

        Logger.log("Repository -> Sybebex -> actionDecline -> params: $params")

        // EmptyGetter fills the first getter slot in every operation except getSybebex, which puts
        // a database getter there. The second slot is the remote getter that uses service.
        val fetchers = listOf(
                EmptyGetter(),
                ExpandedRemoteGetter(params, service)
        )
        val writers = listOf(CacheWriter(params, daoProvider))
        val resulter = DefaultResulter(ConfigRepository(params, daoProvider))
        val requestFactory = StatusRequestFactory(params)

        // The same failures list is handed unchanged to every operation's fetcher. requestFactory
        // is passed under the name resourcer.
        val fetcher = DataFetcher2(
                outputFlow = declineFlow,
                getters = fetchers,
                transformers = writers,
                resulter = resulter,
                failures = failures,
                resourcer = requestFactory
        )

        // Nothing is returned, so the only outcome a caller can observe is what arrives on
        // declineFlow.
        fetcher.fetchAll()
    }

    /**
     * Same pipeline shape as declineSybebex, built from the post-specific getter, cache updater,
     * local getter and result factory. It emits on postFlow.
     */
    override suspend fun postSybebex(params: PostParams) {

        Logger.log("Repository -> Sybebex -> post -> params: $params")

        val fetchers = listOf(
                EmptyGetter(),
                PostRemoteGetter(params, service)
        )
        val writers = listOf(PostCacheUpdater(params, daoProvider))
        val resulter = DefaultResulter(PostLocalGetter(params, daoProvider))
        val requestFactory = PostResultFactory(params)

        val fetcher = DataFetcher2(
                outputFlow = postFlow,
                getters = fetchers,
                transformers = writers,
                resulter = resulter,
                failures = failures,
                resourcer = requestFactory
        )

        fetcher.fetchAll()
    }

    /**
     * Uses the sync-package getter, writer and result factory built from ActionHideParams, and
     * emits on hideFlow.
     */
    override suspend fun hideSybebex(params: ActionHideParams) {

        Logger.log("Repository -> Sybebex -> actionHide -> params: $params")

        val fetchers = listOf(
                EmptyGetter(),
                RemoteExpandGetter(params, service)
        )
        val writers = listOf(DaoRecordWriter(params, daoProvider))
        val resulter = DefaultResulter(DaoRecordGetter(params, daoProvider))
        val requestFactory = RecordResultFactory(params)

        val fetcher = DataFetcher2(
                outputFlow = hideFlow,
                getters = fetchers,
                transformers = writers,
                resulter = resulter,
                failures = failures,
                resourcer = requestFactory
        )

        fetcher.fetchAll()
    }

    /**
     * Emits on putFlow, the same flow putTime uses. A putFlow collector therefore receives results
     * from both operations and cannot tell them apart by flow alone.
     */
    override suspend fun putInfo(params: PutInfoParams) {

        Logger.log("Repository -> Sybebex -> putInfo -> params: $params")

        val fetchers = listOf(EmptyGetter(), RequestBodyBuilder(params, service))
        val writers = listOf(LocalRecordSaver(params, daoProvider))
        val resulter = DefaultResulter(LocalRecordFetcher(params, daoProvider))
        val requestFactory = BookingRequestFactory(params)

        val fetcher = DataFetcher2(
                outputFlow = putFlow,
                getters = fetchers,
                transformers = writers,
                resulter = resulter,
                failures = failures,
                resourcer = requestFactory
        )

        fetcher.fetchAll()
    }

    /**
     * This is the only operation whose first getter is a local database getter (LocalDbGetter)
     * rather than EmptyGetter. Both getters come from the trust data package, with the remote one
     * imported under the alias BabysittingRemoteGetter. Results go to fetchFlow.
     */
    override suspend fun getSybebex(params: GetParams) {

        Logger.log("Repository -> Sybebex -> get -> params: $params")

        val fetchers = listOf(
                LocalDbGetter(params, daoProvider),
                BabysittingRemoteGetter(params, service)
        )
        val writers = listOf(DbCacheWriter(params, daoProvider))
        val resulter = DefaultResulter(DaoBackedDataGetter(params, daoProvider))
        val requestFactory = RequestParamsFactory(params)

        val fetcher = DataFetcher2(
                outputFlow = fetchFlow,
                getters = fetchers,
                transformers = writers,
                resulter = resulter,
                failures = failures,
                resourcer = requestFactory
        )

        fetcher.fetchAll()
    }

    /**
     * Built from the config package's service getter, database saver, database getter and result
     * builder. It emits on endFlow.
     */
    override suspend fun endSybebex(params: ActionEndParams) {

        Logger.log("Repository -> Sybebex -> actionEnd -> params: $params")

        val fetchers = listOf(
                EmptyGetter(),
                ConfigServiceGetter(params, service)
        )
        val writers = listOf(ConfigDbSaver(params, daoProvider))
        val resulter = DefaultResulter(ConfigDbGetter(params, daoProvider))
        val requestFactory = ConfigResultBuilder(params)

        val fetcher = DataFetcher2(
                outputFlow = endFlow,
                getters = fetchers,
                transformers = writers,
                resulter = resulter,
                failures = failures,
                resourcer = requestFactory
        )

        fetcher.fetchAll()
    }

    /**
     * Uses the repository.data getter, updater, DAO-backed getter and request factory, and emits
     * on archiveFlow.
     */
    override suspend fun archiveSybebex(params: ActionArchiveParams) {

        Logger.log("Repository -> Sybebex -> actionArchive -> params: $params")

        val fetchers = listOf(
                EmptyGetter(),
                ExpandingDataGetter(params, service)
        )
        val writers = listOf(SyncUpdater(params, daoProvider))
        val resulter = DefaultResulter(DaoBackedGetter(params, daoProvider))
        val requestFactory = DataRequestFactory(params)

        val fetcher = DataFetcher2(
                outputFlow = archiveFlow,
                getters = fetchers,
                transformers = writers,
                resulter = resulter,
                failures = failures,
                resourcer = requestFactory
        )

        fetcher.fetchAll()
    }

    /**
     * Shares putFlow with putInfo, so emissions from the two operations interleave on one flow.
     * Its writer is DbWriteGetter and its result is read through DbQueryGetter.
     */
    override suspend fun putTime(params: PutTimeParams) {

        Logger.log("Repository -> Sybebex -> putTime -> params: $params")

        val fetchers = listOf(
                EmptyGetter(),
                EventsRemoteGetter(params, service)
        )
        val writers = listOf(DbWriteGetter(params, daoProvider))
        val resulter = DefaultResulter(DbQueryGetter(params, daoProvider))
        val requestFactory = FetchRequestFactory(params)

        val fetcher = DataFetcher2(
                outputFlow = putFlow,
                getters = fetchers,
                transformers = writers,
                resulter = resulter,
                failures = failures,
                resourcer = requestFactory
        )

        // As with the other operations, completion is reported only through the output flow.
        fetcher.fetchAll()
    }
}
