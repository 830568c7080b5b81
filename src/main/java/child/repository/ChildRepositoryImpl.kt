/*
 * Runs each child operation (delete, post, put) through its own DataFetcher2, built fresh on every
 * call. Each pipeline has an EmptyGetter followed by a remote call on LocationService, one
 * database saver, and a DefaultResulter wrapping a result getter. A result builder turns the
 * outcome into a DataResource for one of three shared flows. delete publishes on putResultFlow,
 * post on postResultFlow and put on childListFlow, so collectors must watch the flow that the
 * method actually uses, not the one its name suggests.
 */
package child.repository

import app.failure.ErrorHandler
import app.dao.DaoProvider
import app.errors.RepositoryError
import app.fetch.DataResource
import app.fetch.EmptyGetter
import logging.Logger
import app.network.LocationService
import child.delete.ProfileDbDeleter
import child.delete.ProfileDeleteResultFactory
import child.delete.ProfileDeleteResultGetter
import child.delete.ProfileRemoteDeleter
import profile2.ProfileDbGetter
import profile2.ProfileDbUpdater
import profile2.ProfileRemoteGetter
import profile2.ProfileMapper as ProfileResultFactory
import app.profile.ProfileDbWriter
import app.profile.ProfileDbGetter as ProfilePutDbGetter
import app.profile.ProfileRemoteGetter as ProfilePutRemoteGetter
import app.profile.ProfileResultFactory as ProfilePutResultFactory
import com.braredor.kmm.data.config.ChildRepositoryConfig.DeleteParams as ChildDeleteParams
import com.braredor.kmm.data.config.ChildRepositoryConfig.ChildPostParams
import com.braredor.kmm.data.config.ChildRepositoryConfig.ChildPutParams
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import kotlinx.coroutines.flow.MutableSharedFlow

class ChildRepositoryImpl(
    private val daoProvider: DaoProvider,
    private val service: LocationService,
    private val failures: List<ErrorHandler>,
) : ChildRepository {

    /**
     * Receives put results. With default MutableSharedFlow settings (no replay, no buffer), an
     * emission made while nothing collects is lost, and emit waits until every current collector
     * has taken it.
     */
    override val childListFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val postResultFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
    /**
     * Despite its name, only delete publishes here.
     */
    override val putResultFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()

    override suspend fun delete(params: ChildDeleteParams) {
        Logger.i("Repository -> Child -> delete -> params: $params")

        val fetchers = listOf(
            EmptyGetter(),
            ProfileRemoteDeleter(params, service),
        )
        val savers = listOf(
            ProfileDbDeleter(params, daoProvider),
        )
        // Unlike post and put, the delete result is not read back from the database:
        // ProfileDeleteResultGetter takes neither params nor daoProvider.
        val resulter = DefaultResulter(ProfileDeleteResultGetter())
        val resultBuilder = ProfileDeleteResultFactory(params)

        // A new DataFetcher2 is built on each call, so no getter or saver state carries over
        // between calls; only the flows are shared.
        DataFetcher2(
            outputFlow = putResultFlow,
            getters = fetchers,
            transformers = savers,
            resulter = resulter,
            failures = failures,
            resourcer = resultBuilder
        ).fetchAll()
    }

    override suspend fun post(params: ChildPostParams) {
        Logger.i("Repository -> Child -> post -> params: $params")

        val fetchers = listOf(
            EmptyGetter(),
            ProfileRemoteGetter(params, service),
        )
        val savers = listOf(
            ProfileDbUpdater(params, daoProvider)
        )
        // The post result comes from the database through ProfileDbGetter, built with the same
        // params and daoProvider as the saver.
        val resulter = DefaultResulter(ProfileDbGetter(params, daoProvider))
        val resultBuilder = ProfileResultFactory(params)

        DataFetcher2(
            outputFlow = postResultFlow,
            getters = fetchers,
            transformers = savers,
            resulter = resulter,
            failures = failures,
            resourcer = resultBuilder
        ).fetchAll()
    }

    override suspend fun put(params: ChildPutParams) {
        Logger.i("Repository -> Child -> put -> params: $params")

        // put's getter, writer and factory are aliased imports from app.profile, kept separate
        // from post's profile2 classes of the same names.
        val fetchers = listOf(
            EmptyGetter(),
            ProfilePutRemoteGetter(params, service),
        )
        val savers = listOf(
            ProfileDbWriter(params, daoProvider)
        )
        val resulter = DefaultResulter(ProfilePutDbGetter(params, daoProvider))
        val resultBuilder = ProfilePutResultFactory(params)

        // An update's result goes on childListFlow, as the first commit had it: putResultFlow carries the deletes,
        // whose readers (the session's children) removed the updated child.
        DataFetcher2(
            outputFlow = childListFlow,
            getters = fetchers,
            transformers = savers,
            resulter = resulter,
            failures = failures,
            resourcer = resultBuilder
        ).fetchAll()
    }
}
