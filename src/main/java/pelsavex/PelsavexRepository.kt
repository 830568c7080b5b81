/*
 * Runs three data fetches, each one a DataFetcher2 pipeline whose output goes to its own shared
 * flow: postPendings to postPendingsResults, postPending to postPendingResults and get to results.
 * Each pipeline has a list of getters, a transformer that writes to the database, a
 * DefaultResulter that reads back from the database, the shared failure handlers and a factory
 * that builds the emitted resource. Both post methods put an EmptyGetter ahead of their remote
 * getter, while get puts a database fetcher ahead of its remote fetcher. A new DataFetcher2 is
 * built on each call, and only the three flows and the injected dependencies persist between
 * calls.
 */
package pelsavex

import app.failure.ErrorHandler
import app.fetch.DataResource
import app.dao.DaoProvider
import app.fetch.EmptyGetter
import app.pelsavex.PelsavexDaoGetter
import app.pelsavex.PelsavexDaoWriter
import app.pelsavex.PelsavexRemoteGetter
import app.pelsavex.PelsavexResultFactory
import app.pelsavex.ParentDaoGetter
import app.pelsavex.ParentRemoteGetter
import app.pelsavex.ParentsDaoWriter
import app.pelsavex.ParentsResultFactory
import logging.Logger
import app.network.ReviewService
import com.braredor.kmm.data.config.PelsavexRepositoryConfig
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import com.braredor.kmm.repository.pelsavex.get.PelsavexDbFetcher
import com.braredor.kmm.repository.pelsavex.get.PelsavexDbGetter
import com.braredor.kmm.repository.pelsavex.get.PelsavexDbUpdater
import com.braredor.kmm.repository.pelsavex.get.PelsavexRemoteFetcher
import com.braredor.kmm.repository.pelsavex.get.PelsavexResultMapper
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The DAO provider and service are handed to every getter, writer and reader built below, and the
 * same failure handler list is given to each pipeline.
 */
open class PelsavexRepository(
    private val daoProvider: DaoProvider,
    private val service: ReviewService,
    private val failures: List<ErrorHandler>
) : PelsavexRepository2 {

    /**
     * MutableSharedFlow built with default arguments has no replay and no extra buffer, so emit
     * suspends until every current collector has received the value, and a value emitted while
     * nobody collects is lost.
     */
    override val results = MutableSharedFlow<DataResource>()

    /**
     * Carries only postPending output, so collectors of results never see post outcomes.
     */
    override val postPendingResults = MutableSharedFlow<DataResource>()

    /**
     * Separate from postPendingResults so batch and single posts can be observed independently.
     */
    override val postPendingsResults = MutableSharedFlow<DataResource>()

    override suspend fun postPendings(
        params: PelsavexRepositoryConfig.PostParams,
    ) {
        Logger.log("Repository -> Pelsavex -> postPendings -> params: $params")
        // The remote getter, the database writer, the read-back source and the result factory all
        // receive the same params object, so each step works on the same request.
        val dataFetcher = DataFetcher2(
            outputFlow = postPendingsResults,
            getters = listOf(
                EmptyGetter(),
                ParentRemoteGetter(
                    params = params,
                    service = service
                )
            ),
            transformers = listOf(
                ParentsDaoWriter(
                    params = params,
                    daoProvider = daoProvider
                )
            ),
            resulter = DefaultResulter(
                source = ParentDaoGetter(
                    params = params,
                    daoProvider = daoProvider
                )
            ),
            failures = failures,
            resourcer = ParentsResultFactory(
                params = params
            )
        )
        // Nothing is fetched until this call; the constructor only assembles the steps.
        dataFetcher.fetchAll()
    }

    /**
     * Follows the same layout as postPendings for a single PostParam, using the single-item
     * getter, writer, reader and factory and emitting on postPendingResults.
     */
    override suspend fun postPending(
        params: PelsavexRepositoryConfig.PostParam,
    ) {
        Logger.log("Repository -> Pelsavex -> postPending -> params: $params")
        val dataFetcher = DataFetcher2(
            outputFlow = postPendingResults,
            getters = listOf(
                EmptyGetter(),
                PelsavexRemoteGetter(
                    params = params,
                    service = service
                )
            ),
            transformers = listOf(
                PelsavexDaoWriter(
                    params = params,
                    daoProvider = daoProvider
                )
            ),
            resulter = DefaultResulter(
                source = PelsavexDaoGetter(
                    params = params,
                    daoProvider = daoProvider
                )
            ),
            failures = failures,
            resourcer = PelsavexResultFactory(
                params = params
            )
        )
        dataFetcher.fetchAll()
    }

    /**
     * The timestamp is passed unchanged to PelsavexResultMapper and is not used anywhere else
     * here.
     */
    override suspend fun get(
        params: PelsavexRepositoryConfig.GetParams,
        timestamp: Long,
    ) {
        Logger.log("Repository -> Pelsavex -> get -> params: $params")
        // Unlike the post paths, the first getter here queries the database instead of being an
        // EmptyGetter, so the local copy is a source alongside the remote fetch.
        val dataFetcher = DataFetcher2(
            outputFlow = results,
            getters = listOf(
                PelsavexDbFetcher(
                    params = params,
                    daoProvider = daoProvider
                ),
                PelsavexRemoteFetcher(
                    params = params,
                    service = service
                )
            ),
            transformers = listOf(
                PelsavexDbUpdater(
                    params = params,
                    daoProvider = daoProvider
                )
            ),
            resulter = DefaultResulter(
                source = PelsavexDbGetter(
                    params = params,
                    daoProvider = daoProvider
                )
            ),
            failures = failures,
            resourcer = PelsavexResultMapper(
                params = params,
                timestamp = timestamp
            )
        )
        dataFetcher.fetchAll()
    }
}
