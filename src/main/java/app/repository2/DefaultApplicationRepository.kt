/*
 * Serves application requests by building a fresh set of getters, one updater, a resulter and a
 * result factory for each call and passing them, with the shared error handlers, to a DataFetcher2
 * whose fetchAll is then run. Every method has the same shape: a getter list of two, where the
 * first is a database getter for get and getSection and an EmptyGetter for the others, and the
 * second is a remote getter over the ItemRemover service. Each method also takes one updater over
 * daoProvider, a DefaultResulter wrapping a local getter, and a factory built from the same
 * params. Between calls the only kept state is the six flows used as output channels and the
 * injected constructor arguments.
 */
package app.repository2

import app.fetch.DataResource
import app.dao.DaoProvider
import app.sybebex.SybebexDbGetter
import app.sybebex.SybebexDbWriter
import app.sybebex.SybebexRemoteGetter
import app.sybebex.SybebexResultFactory
import app.configdata.ConfigResultMapper as NetworkConfigResultMapper
import app.configdata.DbConfigGetter
import app.configdata.DbConfigUpdater
import app.configdata.NetworkConfigGetter
import app.decline.ConfigDbReader
import app.decline.ConfigDbUpdater
import app.decline.ConfigRemoteGetter as ConfigRemoteFetcher
import app.decline.ConfigResultMapper
import app.fetch.EmptyGetter
import app.network.ItemRemover
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.ActionAcceptParams
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.ActionDeclineParams
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.GetParam
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.GetParams
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PostParams
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PutInfoParams
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PutWithdrawParams
import com.braredor.kmm.repository.application.get.ApplicationCreator
import com.braredor.kmm.repository.application.get.ApplicationDbGetter
import com.braredor.kmm.repository.application.get.ApplicationDbUpdater
import com.braredor.kmm.repository.application.get.ApplicationListDbGetter
import com.braredor.kmm.repository.application.get.ApplicationListLocalGetter
import com.braredor.kmm.repository.application.get.ApplicationListRemoteGetter
import com.braredor.kmm.repository.application.get.ApplicationLocalGetter
import com.braredor.kmm.repository.application.get.ApplicationRemoteGetter
import com.braredor.kmm.repository.application.get.ApplicationResultFactory
import com.braredor.kmm.repository.application.get.ApplicationSaver
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import configdata.ConfigDbGetter
import configdata.ConfigDbSaver
import configdata.ConfigFetchResulter
import configdata.ConfigRemoteGetter
import entity.EntityResultMapper
import entity.EntityWithdrawer
import entity.LocalEntityGetter
import entity.RemoteEntityGetter
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger
import app.failure.ErrorHandler

/**
 * Open, so a subclass can override single operations; the three constructor arguments are shared
 * by every call.
 */
open class DefaultApplicationRepository(
        private val daoProvider: DaoProvider,
        private val service: ItemRemover,
        private val failures: List<ErrorHandler>
) : ApplicationRepository {

    /**
     * Created with default settings, these flows keep no replay: a collector that subscribes after
     * a value is emitted never sees it, and emit suspends until every current subscriber has taken
     * the value.
     */
    override val fetchChannel: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val sectionChannel: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val postChannel: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val putChannel: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val acceptChannel: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val declineChannel: MutableSharedFlow<DataResource> = MutableSharedFlow()

    /**
     * Reads one application: the database getter comes before the remote getter in the list, and
     * the result comes from ApplicationLocalGetter through DefaultResulter and
     * ApplicationResultFactory, all keyed by the same params.
     */
    override suspend fun get(params: GetParam) {
        Logger.log("Repository -> Application -> get -> params: $params")

        val application = ApplicationDbGetter(params, daoProvider)
        val remote = ApplicationRemoteGetter(params, service)
        val applicationUpdate = ApplicationDbUpdater(params, daoProvider)
        val local = ApplicationLocalGetter(params, daoProvider)
        val resulter = DefaultResulter(local)
        val factory = ApplicationResultFactory(params)

        // fetchChannel is the output for get only; no other method here passes it.
        DataFetcher2(fetchChannel, listOf(application, remote), listOf(applicationUpdate), resulter, failures, factory).fetchAll()

    }

    /**
     * Withdraws an entity; EmptyGetter fills the first getter slot, where get and getSection put a
     * database getter.
     */
    override suspend fun putWithdraw(params: PutWithdrawParams) {
        Logger.log("Repository -> Application -> putWithdraw -> params: $params")

        val cache = EmptyGetter()
        val remote = RemoteEntityGetter(params, service)
        val entityWithdrawer = EntityWithdrawer(params, daoProvider)
        val local = LocalEntityGetter(params, daoProvider)
        val resulter = DefaultResulter(local)
        val factory = EntityResultMapper(params)

        // putInfo also passes putChannel, so a collector of putChannel receives results of both
        // operations and has to tell them apart by content.
        DataFetcher2(putChannel, listOf(cache, remote), listOf(entityWithdrawer), resulter, failures, factory).fetchAll()
    }

    /**
     * timestamp reaches only ApplicationCreator, the factory that builds the result; the getters
     * and ApplicationSaver see params alone.
     */
    override suspend fun getSection(params: GetParams, timestamp: Long) {
        Logger.log("Repository -> Application -> getSection -> params: $params")

        val listGetter = ApplicationListDbGetter(params, daoProvider)
        val listRemoteGetter = ApplicationListRemoteGetter(params, service)
        val applicationListUpdater = ApplicationSaver(params, daoProvider)
        val listResultGetter = ApplicationListLocalGetter(params, daoProvider)
        val listResultResulter = DefaultResulter(listResultGetter)
        val listResultFactory = ApplicationCreator(params, timestamp)

        // Output goes to sectionChannel, kept apart from the fetchChannel used by the single-item
        // get.
        DataFetcher2(sectionChannel, listOf(listGetter, listRemoteGetter), listOf(applicationListUpdater), listResultResulter, failures, listResultFactory).fetchAll()
    }

    /**
     * Uses the Sybebex getter, writer and factory, all built from PostParams, and emits to
     * postChannel.
     */
    override suspend fun post(params: PostParams) {
        Logger.log("Repository -> Application -> post -> params: $params")

        val cache = EmptyGetter()
        val remote = SybebexRemoteGetter(params, service)
        val updater = SybebexDbWriter(params, daoProvider)
        val getter = SybebexDbGetter(params, daoProvider)
        val resulter = DefaultResulter(getter)
        val factory = SybebexResultFactory(params)

        DataFetcher2(postChannel, listOf(cache, remote), listOf(updater), resulter, failures, factory).fetchAll()
    }

    override suspend fun putInfo(params: PutInfoParams) {
        Logger.log("Repository -> Application -> putInfo -> params: $params")

        val cache = EmptyGetter()
        // This ConfigRemoteGetter comes from the configdata package and is a different class from
        // the app.decline one imported as ConfigRemoteFetcher.
        val remote = ConfigRemoteGetter(params, service)
        val update = ConfigDbSaver(params, daoProvider)
        val localGetter = ConfigDbGetter(params, daoProvider)
        val resulter = DefaultResulter(localGetter)
        val resultFactory = ConfigFetchResulter(params)
        DataFetcher2(putChannel, listOf(cache, remote), listOf(update), resulter, failures, resultFactory).fetchAll()

    }

    override suspend fun accept(params: ActionAcceptParams) {
        Logger.log("Repository -> Application -> actionAccept -> params: $params")

        val cache = EmptyGetter()
        // These are app.configdata classes; NetworkConfigResultMapper is an import alias for
        // app.configdata.ConfigResultMapper, not the app.decline ConfigResultMapper used by
        // decline.
        val remote = NetworkConfigGetter(params, service)
        val update = DbConfigUpdater(params, daoProvider)
        val localGetter = DbConfigGetter(params, daoProvider)
        val resulter = DefaultResulter(localGetter)
        val resultFactory = NetworkConfigResultMapper(params)

        DataFetcher2(acceptChannel, listOf(cache, remote), listOf(update), resulter, failures, resultFactory).fetchAll()
    }

    override suspend fun decline(params: ActionDeclineParams) {
        Logger.log("Repository -> Application -> actionDecline -> params: $params")

        val cache = EmptyGetter()
        // ConfigRemoteFetcher is the alias for app.decline.ConfigRemoteGetter; the other
        // app.decline classes here are used under their own names.
        val remote = ConfigRemoteFetcher(params, service)
        val update = ConfigDbUpdater(params, daoProvider)
        val localGetter = ConfigDbReader(params, daoProvider)
        val resulter = DefaultResulter(localGetter)
        val resultFactory = ConfigResultMapper(params)

        DataFetcher2(declineChannel, listOf(cache, remote), listOf(update), resulter, failures, resultFactory).fetchAll()
    }
}
