/*
 * Runs control-panel get, post and put requests through a shared fetch pipeline and emits each
 * outcome as a DataResource on that operation's own shared flow. Each method logs its params, then
 * assembles a first-stage getter and a remote getter, an interceptor passed as a separate list, a
 * local getter wrapped in a DefaultResulter, and a result builder. It hands these with the error
 * handlers to DataFetcher2.fetchAll. Get starts from a cached getter, while post and put put an
 * EmptyGetter in that slot.
 */
package app.controlpanel.repository

import app.fetch.DataResource
import app.dao.DaoProvider
import app.failure.ErrorHandler
import app.fetch.EmptyGetter
import logging.Logger
import app.network.NotificationService2
import com.braredor.kmm.data.config.ParcelConfigs
import com.braredor.kmm.repository.controlpanel.get.ControlPanelCachedGetter
import com.braredor.kmm.repository.controlpanel.get.ControlPanelInterceptor
import com.braredor.kmm.repository.controlpanel.get.ControlPanelLocalGetter
import com.braredor.kmm.repository.controlpanel.get.ControlPanelRemoteGetter
import com.braredor.kmm.repository.controlpanel.get.ControlPanelResultBuilder
import com.braredor.kmm.repository.controlpanel.post.PostInterceptor
import com.braredor.kmm.repository.controlpanel.post.PostLocalGetter
import com.braredor.kmm.repository.controlpanel.post.PostRemoteGetter
import com.braredor.kmm.repository.controlpanel.post.PostResultBuilder
import com.braredor.kmm.repository.controlpanel.put.PutInterceptor
import com.braredor.kmm.repository.controlpanel.put.PutLocalGetter
import com.braredor.kmm.repository.controlpanel.put.PutRemoteGetter
import com.braredor.kmm.repository.controlpanel.put.PutResultBuilder
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The class is open, and the same failures list is handed to the pipeline of each of the three
 * operations.
 */
open class ControlPanelRepository2(private val daoProvider: DaoProvider, private val service: NotificationService2, private val failures: List<ErrorHandler>) : ControlPanelRepository {

    /**
     * These flows use the default replay of zero, so a result emitted while nobody collects is not
     * kept; collectors must subscribe before calling get, post or put.
     */
    override val getFlow = MutableSharedFlow<DataResource>()
    override val postFlow = MutableSharedFlow<DataResource>()
    override val putFlow = MutableSharedFlow<DataResource>()

    override suspend fun get(params: ParcelConfigs.GetParam) {
        Logger.log("Repository -> ControlPanel -> get -> params: $params")

        val cacheGet = ControlPanelCachedGetter(params, daoProvider)
        val preGet = ControlPanelRemoteGetter(params, service)
        val postGet = ControlPanelInterceptor(params, daoProvider)
        val queryGet = ControlPanelLocalGetter(params, daoProvider)
        val resulter = DefaultResulter(queryGet)
        val resultPreparer = ControlPanelResultBuilder(params)

        DataFetcher2(getFlow, listOf(cacheGet, preGet), listOf(postGet), resulter, failures, resultPreparer).fetchAll()
    }

    override suspend fun post(params: ParcelConfigs.PostParams) {
        Logger.log("Repository -> ControlPanel -> post -> params: $params")

        // Post has no cached stage, and EmptyGetter keeps the first list at the same two-element
        // shape that get passes.
        val cacheGet = EmptyGetter()
        val preGet = PostRemoteGetter(params, service)
        val postGet = PostInterceptor(params, daoProvider)
        val queryGet = PostLocalGetter(params, daoProvider)
        val resulter = DefaultResulter(queryGet)
        val resultPreparer = PostResultBuilder(params)

        DataFetcher2(postFlow, listOf(cacheGet, preGet), listOf(postGet), resulter, failures, resultPreparer).fetchAll()
    }

    /**
     * Put mirrors post, using put-specific getters and builder and emitting on putFlow.
     */
    override suspend fun put(params: ParcelConfigs.PutParams) {
        Logger.log("Repository -> ControlPanel -> put -> params: $params")

        val cacheGet = EmptyGetter()
        val preGet = PutRemoteGetter(params, service)
        val postGet = PutInterceptor(params, daoProvider)
        val queryGet = PutLocalGetter(params, daoProvider)
        val resulter = DefaultResulter(queryGet)
        val resultPreparer = PutResultBuilder(params)

        DataFetcher2(putFlow, listOf(cacheGet, preGet), listOf(postGet), resulter, failures, resultPreparer).fetchAll()
    }
}
