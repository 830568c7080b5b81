/*
 * Runs each picture operation (get, single file post, batch post, put and delete) by building a
 * one-off fetcher from parts made for that operation, starting it, and having it emit into the
 * flow that matches the operation. Every part of a call gets the same params. Local parts share
 * daoProvider, while remote parts share the SessionManager service. Get, single post and delete
 * use DataFetcher2 with transformers and start it with fetchAll; batch post and put use
 * DataFetcher with interceptors and start it with fetch. Callers should collect the matching flow
 * before calling, because a MutableSharedFlow built with default settings has no replay and drops
 * emissions made while nothing collects.
 */
package app.picture.repository

import app.failure.ErrorHandler
import app.fetch.DataResource2
import app.fetch.DataResource
import com.braredor.kmm.data.config.PictureRepositoryConfig.DeleteParams
import com.braredor.kmm.data.config.PictureRepositoryConfig.GetParams
import com.braredor.kmm.data.config.PictureRepositoryConfig.PostParams
import com.braredor.kmm.data.config.PictureRepositoryConfig.PostParams2
import com.braredor.kmm.data.config.PictureRepositoryConfig.PutDefaultParams2
import com.braredor.kmm.repository.data.fetcher.DataFetcher
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import com.braredor.kmm.repository.picture.delete.DeletePictureAction
import com.braredor.kmm.repository.picture.delete.PictureDeleteLocalUpdater
import com.braredor.kmm.repository.picture.delete.PictureDeleteRemoteGetter
import com.braredor.kmm.repository.picture.delete.PictureDeleteRequestFactory
import com.braredor.kmm.repository.picture.get.PictureGetDb
import com.braredor.kmm.repository.picture.get.PictureGetLocal
import com.braredor.kmm.repository.picture.get.PictureGetRemote
import com.braredor.kmm.repository.picture.get.PictureGetResultMapper
import com.braredor.kmm.repository.picture.get.PictureGetStore
import com.braredor.kmm.repository.picture.post.PicturePostLocal
import com.braredor.kmm.repository.picture.post.PicturePostRemote
import com.braredor.kmm.repository.picture.post.PicturePostResultMapper
import com.braredor.kmm.repository.picture.post.PostPictureBatchLocalSaver
import com.braredor.kmm.repository.picture.post.UrlPostLocal
import com.braredor.kmm.repository.picture.post.UrlPostRemote
import com.braredor.kmm.repository.picture.post.UrlPostResultMapper
import com.braredor.kmm.repository.picture.post.UrlPostStore
import com.braredor.kmm.repository.picture.put.PictureDbGetter
import com.braredor.kmm.repository.picture.put.PictureRemoteGetter
import com.braredor.kmm.repository.picture.put.PictureResultBuilder
import com.braredor.kmm.repository.picture.put.PutPictureLocalSaver
import app.dao.DaoProvider
import app.fetch.EmptyGetter
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger
import app.network.SessionManager

/**
 * Each call builds its own fetcher, so concurrent calls share only the six flows and the injected
 * dependencies. Being open, the class can be subclassed and its operations overridden.
 */
open class PictureRepository(
    private val daoProvider: DaoProvider,
    private val service: SessionManager,
    private val failures: List<ErrorHandler>
) : PictureRepository2 {

    /**
     * All flows use default settings, with no replay and no extra buffer, so an emission reaches
     * only collectors active at that moment. Get, post, update and delete carry DataResource,
     * while batch post and put carry DataResource2.
     */
    override val postFlow = MutableSharedFlow<DataResource>()
    override val postBatchFlow = MutableSharedFlow<DataResource2>()
    override val getFlow = MutableSharedFlow<DataResource>()
    override val putFlow =  MutableSharedFlow<DataResource2>()
    override val updateFlow = MutableSharedFlow<DataResource>()
    override val deleteFlow = MutableSharedFlow<DataResource>()

    /**
     * This is the only operation whose first getter reads the database instead of being an
     * EmptyGetter. The store transformer and the PictureGetLocal resulter work through the same
     * daoProvider as that getter.
     */
    override suspend fun getPicture(params: GetParams) {
        Logger.Log2.log("Repository -> Picture -> get -> params: $params")
        val dataFetcher = DataFetcher2(
            outputFlow = getFlow,
            getters = listOf(
                PictureGetDb(params = params, daoProvider = daoProvider),
                PictureGetRemote(params = params, service = service)
            ),
            transformers = listOf(
                PictureGetStore(params = params, daoProvider = daoProvider),
            ),
            resulter = DefaultResulter(source = PictureGetLocal(params = params, daoProvider = daoProvider)),
            failures = failures,
            resourcer = PictureGetResultMapper(params = params)
        )
        dataFetcher.fetchAll()
    }

    /**
     * EmptyGetter holds the first getter slot, which getPicture fills with a database reader, so
     * UrlPostRemote is the only getter with a source. UrlPostStore and UrlPostLocal take the same
     * params, so they act on the same upload.
     */
    override suspend fun postPictureFile(params: PostParams){
        Logger.Log2.log("Repository -> Picture -> post -> params: $params")
        val dataFetcher = DataFetcher2(
            outputFlow = postFlow,
            getters = listOf(
                EmptyGetter(),
                UrlPostRemote(params = params, service = service)
            ),
            transformers = listOf(
                UrlPostStore(params = params, daoProvider = daoProvider)
            ),
            resulter = DefaultResulter(source = UrlPostLocal(params = params, daoProvider = daoProvider)),
            failures = failures,
            resourcer = UrlPostResultMapper(params = params)
        )
        dataFetcher.fetchAll()
    }

    /**
     * Unlike the single-file post, results go to postBatchFlow as DataResource2, and the local
     * save is passed as an interceptor to DataFetcher, which is started with fetch rather than
     * fetchAll.
     */
    override suspend fun postPictureBatch(params: PostParams2) {
        // This log text is the same as in postPictureFile, so log lines alone do not show which of
        // the two post operations ran.
        Logger.Log2.log("Repository -> Picture -> post -> params: $params")
        val dataFetcher = DataFetcher(
            outputFlow = postBatchFlow,
            getters = listOf(
                EmptyGetter(),
                PicturePostRemote(params = params, service = service)
            ),
            interceptors = listOf(
                PostPictureBatchLocalSaver(params = params, daoProvider = daoProvider)
            ),
            resulter = DefaultResulter(source = PicturePostLocal(params = params, daoProvider = daoProvider)),
            failures = failures,
            resourcer = PicturePostResultMapper(params = params)
        )
        dataFetcher.fetch()
    }

    /**
     * Put follows the same shape as the batch post: EmptyGetter first, then PictureRemoteGetter,
     * then PutPictureLocalSaver as the interceptor. PictureDbGetter serves as the resulter source,
     * and results go to putFlow.
     */
    override suspend fun putPicture(params: PutDefaultParams2) {
        Logger.Log2.log("Repository -> Picture -> put -> params: $params")
        val dataFetcher = DataFetcher(
            outputFlow = putFlow,
            getters = listOf(
                EmptyGetter(),
                PictureRemoteGetter(params = params, service = service)
            ),
            interceptors = listOf(
                PutPictureLocalSaver(params = params, daoProvider = daoProvider)
            ),
            resulter = DefaultResulter(source = PictureDbGetter(params = params, daoProvider = daoProvider)),
            failures = failures,
            resourcer = PictureResultBuilder(params = params)
        )
        dataFetcher.fetch()
    }

    /**
     * The resulter source here is DeletePictureAction, built with no params or daoProvider, unlike
     * every other resulter source in this class. The local change is made by the
     * PictureDeleteLocalUpdater transformer.
     */
    override suspend fun deletePicture(params: DeleteParams) {
        Logger.Log2.log("Repository -> Picture -> delete -> params: $params")
        val dataFetcher = DataFetcher2(
            outputFlow = deleteFlow,
            getters = listOf(
                EmptyGetter(),
                PictureDeleteRemoteGetter(params = params, service = service)
            ),
            transformers = listOf(
                PictureDeleteLocalUpdater(params = params, daoProvider = daoProvider),
            ),
            resulter = DefaultResulter(source = DeletePictureAction()),
            failures = failures,
            resourcer = PictureDeleteRequestFactory(params = params)
        )
        dataFetcher.fetchAll()
    }

}
