/*
 * Wires six elderel operations into DataFetcher2 pipelines: a paged get, a pending get, a post and
 * three kinds of delete, each publishing on its own shared flow. Every call builds new objects
 * from its params. These are a local getter, a remote getter on InvoiceService, one writer, a
 * resulter over a DAO reader, the shared handlers and a result creator or mapper. The two reads
 * take a userId that only their result creators receive. Post's writer clears local cache instead
 * of saving. The three deletes share one shape and differ only in their Config, BType or CType
 * class family and their target flow.
 */
package elderel.repository

import app.failure.ErrorHandler
import app.fetch.DataResource
import app.dao.DaoProvider
import app.dao.sync.BTypeDaoSaver
import app.dao.sync.BTypeResultMapper
import app.dao.sync.CTypeDaoSaver
import app.dao.sync.CTypeResultMapper
import app.dao.sync.DaoBTypeGetter
import app.dao.sync.DaoCTypeGetter
import app.dao.sync.DaoConfigGetter
import app.dao.sync.DaoConfigSaver
import app.dao.sync.ExpandedBTypeFetchGetter
import app.dao.sync.ExpandedCTypeFetchGetter
import app.dao.sync.ExpandedConfigFetchGetter
import app.dao.sync.ExpandedResultMapper
import app.fetch.EmptyGetter
import logging.Logger
import app.network.InvoiceService
import app.repository.getter.ElderelRemoteGetter
import app.repository.getter.LocalCacheClearer
import app.repository.getter.LocalItemGetter
import app.repository.getter.ResultFactory
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import com.braredor.kmm.repository.elderel.get.ElderelCountGetter
import com.braredor.kmm.repository.elderel.get.ElderelDbGetter
import com.braredor.kmm.repository.elderel.get.ElderelDbUpdater
import com.braredor.kmm.repository.elderel.get.ElderelListGetter
import com.braredor.kmm.repository.elderel.get.ElderelPagedGetter
import com.braredor.kmm.repository.elderel.get.ElderelPagedResultCreator
import com.braredor.kmm.repository.elderel.get.ElderelResultCreator
import com.braredor.kmm.repository.elderel.get.ElderelSimplePagedGetter
import com.braredor.kmm.repository.elderel.get.ElderelSyncGetter
import com.braredor.kmm.repository.elderel.get.ElderelUserSaver
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * All six operations share the DAO provider, the invoice service and the handler list. failures
 * goes unchanged to every DataFetcher2.
 */
class ElderelRepositoryImpl(
    private val daoProvider: DaoProvider,
    private val service: InvoiceService,
    private val failures: List<ErrorHandler>
): ElderelRepository {

    /**
     * One flow per method, none with replay. A caller must collect the matching flow before
     * invoking the method to see its result.
     */
    override val elderelFlow = MutableSharedFlow<DataResource>()
    override val pendingFlow = MutableSharedFlow<DataResource>()
    override val postFlow = MutableSharedFlow<DataResource>()
    override val deleteFlow = MutableSharedFlow<DataResource>()
    override val deletePendingFlow = MutableSharedFlow<DataResource>()
    override val deleteSuggestedFlow = MutableSharedFlow<DataResource>()

    /**
     * userId is not used by the DB getter, remote getter or saver. It reaches only
     * ElderelPagedResultCreator.
     */
    override suspend fun getElderel(params: ElderelRepositoryConfig.GetElderelParams, userId: Long) {
        Logger.log("Repository -> Elderel -> get -> params: $params")
        val dbGetter = ElderelDbGetter(
            params,
            daoProvider
        )
        val remoteGetter = ElderelPagedGetter(
            params,
            service
        )
        // Writes remote pages to storage through daoProvider under the same params that
        // ElderelListGetter later reads with.
        val dataSaver = ElderelUserSaver(
            params,
            daoProvider
        )
        val resulter = DefaultResulter(ElderelListGetter(
            params,
            daoProvider
        ))
        // The local DB getter comes before the paged remote getter. Saved pages are then read back
        // through ElderelListGetter.
        val fetcher = DataFetcher2(
            elderelFlow,
            listOf(dbGetter, remoteGetter),
            listOf(dataSaver),
            resulter,
            failures,
            ElderelPagedResultCreator(params, userId)
        )
        // Nothing is returned. The outcome is emitted on elderelFlow.
        fetcher.fetchAll()
    }

    override suspend fun getPendingElderel(params: ElderelRepositoryConfig.GetPendingElderelParams, userId: Long) {
        Logger.log("Repository -> Elderel -> getPending -> params: $params")
        // The pending read uses a count getter locally and ElderelDbUpdater as its writer. It
        // emits ElderelSyncResponse to pendingFlow instead of ElderelResponse.
        val dbGetter = ElderelCountGetter(
            params,
            daoProvider
        )
        // Unlike getElderel, this uses the simple paged remote getter and the non-paged
        // ElderelResultCreator, which again is the only receiver of userId.
        val remoteGetter = ElderelSimplePagedGetter(
            params,
            service
        )
        val dataSaver = ElderelDbUpdater(
            params,
            daoProvider
        )
        val resulter = DefaultResulter(ElderelSyncGetter(
            params,
            daoProvider
        ))
        val fetcher = DataFetcher2(
            pendingFlow,
            listOf(dbGetter, remoteGetter),
            listOf(dataSaver),
            resulter,
            failures,
            ElderelResultCreator(params, userId)
        )
        fetcher.fetchAll()
    }

    override suspend fun postElderel(params: ElderelRepositoryConfig.PostElderelParams) {
        Logger.log("Repository -> Elderel -> post -> params: $params")
        // The EmptyGetter is typed ElderelResponse to match postFlow. The delete operations type
        // theirs as ActionResponse.
        val dbGetter = EmptyGetter()
        val remoteGetter = ElderelRemoteGetter(
            params,
            service
        )
        // The writer slot holds a cache clearer rather than a saver, so this pipeline removes
        // local data keyed by params instead of storing the posted item.
        val localCacheClear = LocalCacheClearer(
            params,
            daoProvider
        )
        // LocalItemGetter reads with the same params that LocalCacheClearer acts on.
        val resulter = DefaultResulter(LocalItemGetter(
            params,
            daoProvider
        ))
        val fetcher = DataFetcher2(
            postFlow,
            listOf(dbGetter, remoteGetter),
            listOf(localCacheClear),
            resulter,
            failures,
            ResultFactory(params)
        )
        fetcher.fetchAll()
    }

    override suspend fun deleteElderel(params: ElderelRepositoryConfig.DeleteElderelParams) {
        Logger.log("Repository -> Elderel -> delete -> params: $params")
        val daoGetter = EmptyGetter()
        // deleteElderel uses the Config family throughout: expanded remote getter, DaoConfigSaver,
        // DaoConfigGetter and ExpandedResultMapper, publishing on deleteFlow.
        val remoteGetter = ExpandedConfigFetchGetter(
            params,
            service
        )
        val dataSaver = DaoConfigSaver(
            params,
            daoProvider
        )
        val resulter = DefaultResulter(DaoConfigGetter(
            params,
            daoProvider
        ))
        val fetcher = DataFetcher2(
            deleteFlow,
            listOf(daoGetter, remoteGetter),
            listOf(dataSaver),
            resulter,
            failures,
            ExpandedResultMapper(params)
        )
        fetcher.fetchAll()
    }

    override suspend fun deletePendingElderel(params: ElderelRepositoryConfig.DeletePendingElderelParams) {
        Logger.log("Repository -> Elderel -> deletePending -> params: $params")
        val daoGetter = EmptyGetter()
        // Same structure as deleteElderel with the BType family, publishing on deletePendingFlow.
        val remoteGetter = ExpandedBTypeFetchGetter(
            params,
            service
        )
        val dataSaver = BTypeDaoSaver(
            params,
            daoProvider
        )
        val resulter = DefaultResulter(DaoBTypeGetter(
            params,
            daoProvider
        ))
        val fetcher = DataFetcher2(
            deletePendingFlow,
            listOf(daoGetter, remoteGetter),
            listOf(dataSaver),
            resulter,
            failures,
            BTypeResultMapper(params)
        )
        fetcher.fetchAll()
    }

    override suspend fun deleteSuggestedElderel(params: ElderelRepositoryConfig.DeleteSuggestedElderelParams) {
        Logger.log("Repository -> Elderel -> deleteSuggested -> params: $params")
        val daoGetter = EmptyGetter()
        // Same structure again with the CType family, publishing on deleteSuggestedFlow. Changing
        // one delete pipeline does not change the other two.
        val remoteGetter = ExpandedCTypeFetchGetter(
            params,
            service
        )
        val dataSaver = CTypeDaoSaver(
            params,
            daoProvider
        )
        val resulter = DefaultResulter(DaoCTypeGetter(
            params,
            daoProvider
        ))
        val fetcher = DataFetcher2(
            deleteSuggestedFlow,
            listOf(daoGetter, remoteGetter),
            listOf(dataSaver),
            resulter,
            failures,
            CTypeResultMapper(params)
        )
        // Results reach callers only through deleteSuggestedFlow.
        fetcher.fetchAll()
    }

}
