/*
 * Builds a new DataFetcher2 pipeline on every call, separately for employee reads and employee
 * posts. Both paths share the same DAO provider, service and failure handlers. Each path lists a
 * local getter before a remote getter and passes one cache-style getter as the only save step. It
 * wraps its DB getter in a DefaultResulter and uses a factory to shape the final DataResource. The
 * call suspends until fetchAll returns.
 */
package app.repository.employee

import app.failure.ErrorHandler
import app.fetch.DataResource
import app.dao.DaoProvider
import app.fetch.EmptyGetter
import app.network.SupportService
import com.braredor.kmm.data.config.EmployeeRepositoryConfig
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import com.braredor.kmm.repository.employee.get.EmployeeCacheGetter
import com.braredor.kmm.repository.employee.get.EmployeeDbGetter
import com.braredor.kmm.repository.employee.get.EmployeeLocalGetter
import com.braredor.kmm.repository.employee.get.EmployeeRemoteGetter
import com.braredor.kmm.repository.employee.get.EmployeeResultFactory
import com.braredor.kmm.repository.employee.post.EmployeePostCacheGetter
import com.braredor.kmm.repository.employee.post.EmployeePostDbGetter
import com.braredor.kmm.repository.employee.post.EmployeePostRemoteGetter
import com.braredor.kmm.repository.employee.post.EmployeePostRequestFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger

open class EmployeeRepository(
    private val daoProvider: DaoProvider,
    private val service: SupportService,
    private val failures: List<ErrorHandler>,
) : EmployeeRepository2 {
    /**
     * A MutableSharedFlow with default arguments has no replay and no buffer, so states emitted
     * while nothing is collecting are dropped.
     */
    override val states: MutableSharedFlow<DataResource> =
        MutableSharedFlow<DataResource>()
    override suspend fun get(params: EmployeeRepositoryConfig.GetParams) {
        Logger.Log2.log("Repository -> Employee -> get -> params: $params")
        val local = EmployeeLocalGetter(params, daoProvider)
        val remote = EmployeeRemoteGetter(params, service)
        // The local getter is listed before the remote one.
        val getters = listOf(local, remote)
        val cache = EmployeeCacheGetter(params, daoProvider)
        val db = EmployeeDbGetter(params, daoProvider)
        val resulter = DefaultResulter(db)
        val factory = EmployeeResultFactory(params)
        val fetcher = DataFetcher2(
            states, getters, listOf(cache), resulter, failures, factory
        )
        fetcher.fetchAll()
    }

    /**
     * This is kept apart from states, so post results never reach collectors of get results and
     * get results never reach post collectors.
     */
    override val postStates: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override suspend fun post(params: EmployeeRepositoryConfig.PostParams) {
        Logger.Log2.log("Repository -> Employee -> post -> params: $params")
        // Posts have no local read, so an EmptyGetter fills the first slot and keeps the same
        // two-getter list shape that get uses.
        val local = EmptyGetter()
        val remote = EmployeePostRemoteGetter(params, service)
        val getters = listOf(local, remote)
        val cache = EmployeePostCacheGetter(params, daoProvider)
        val db = EmployeePostDbGetter(params, daoProvider)
        val resulter = DefaultResulter(db)
        val factory = EmployeePostRequestFactory(params)
        val fetcher = DataFetcher2(
            postStates, getters, listOf(cache), resulter, failures, factory
        )
        // The call returns only when fetchAll returns, so callers that await post also wait for
        // the whole pipeline.
        fetcher.fetchAll()
    }
}
