/*
 * Runs two fetch pipelines and publishes their results on two shared flows, which are handed out
 * through the ConfigFlowSource overrides. Each fetch method assembles getters, updaters passed in
 * as transformers, a DefaultResulter wrapping a DB getter, and a result builder. It then gives
 * them, with the shared error handlers, to a new DataFetcher2 and suspends in fetchAll. fetchFirst
 * works from GetParams and emits into cancelFlow; fetchSecond works from CancelParams and emits
 * into eventFlow.
 */
package app.config.flow

import app.failure.ErrorHandler
import app.fetch.DataResource
import app.dao.DaoProvider
import app.fetch.EmptyGetter
import app.network.MessageSender
import com.braredor.kmm.data.config.SubscriptionConfigs
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import data.getters.CacheInvalidator
import data.getters.DaoQueryGetter
import data.getters.EntityDataGetter
import data.getters.ExpandedDataGetter
import data.getters.TimestampedResultMapper
import pelsavex.getter.DbPelsavexGetter
import pelsavex.getter.DbPelsavexUpdater as PelsavexDbUpdater
import pelsavex.getter.PelsavexRequestBuilder
import pelsavex.getter.RemotePelsavexGetter
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger

class SubscriptionRepository(
    private val daoProvider: DaoProvider,
    private val service: MessageSender,
    private val failures: List<ErrorHandler>,
) : ConfigFlowSource {
    /**
     * Both flows have no replay and no buffer. An emit suspends until every current collector
     * takes the value, and a value emitted while no one collects is lost, so collectors must
     * subscribe before a fetch runs.
     */
    private val cancelFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
    private val eventFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()

    override fun firstFlow(): MutableSharedFlow<DataResource> = cancelFlow

    override fun secondFlow(): MutableSharedFlow<DataResource> = eventFlow

    override suspend fun fetchFirst(params: SubscriptionConfigs.GetParams) {
        Logger.log("Repository -> Subscription -> get -> params: $params")

        val getters =
            listOf(
                DaoQueryGetter(params, daoProvider),
                ExpandedDataGetter(params, service),
            )

        val updaters =
            listOf(
                CacheInvalidator(params, daoProvider),
            )

        val resulter =
            DefaultResulter(
                EntityDataGetter(params, daoProvider),
            )

        val resultBuilder =
            TimestampedResultMapper(params)

        // A new DataFetcher2 is built on each call and writes into the flow that firstFlow
        // returns, which is the one collectors get from it.
        DataFetcher2(
            outputFlow = firstFlow(),
            getters = getters,
            transformers = updaters,
            resulter = resulter,
            failures = failures,
            resourcer = resultBuilder,
        ).fetchAll()
    }

    override suspend fun fetchSecond(params: SubscriptionConfigs.CancelParams) {
        Logger.log("Repository -> Subscription -> actionCancel -> params: $params")

        val getters =
            listOf(
                EmptyGetter(),
                RemotePelsavexGetter(params, service),
            )

        val updaters =
            listOf(
                PelsavexDbUpdater(params, daoProvider),
            )

        // The final value is read back from the DB through DbPelsavexGetter.
        val resulter =
            DefaultResulter(
                DbPelsavexGetter(params, daoProvider),
            )

        val resultBuilder =
            PelsavexRequestBuilder(params)

        // The assembly matches fetchFirst, but results go to eventFlow and an EmptyGetter is
        // listed ahead of the remote getter.
        DataFetcher2(
            outputFlow = secondFlow(),
            getters = getters,
            transformers = updaters,
            resulter = resulter,
            failures = failures,
            resourcer = resultBuilder,
        ).fetchAll()
    }
}
