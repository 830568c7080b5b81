/*
 * Builds a fresh fetch pipeline for plan data on each get call and publishes its outcomes on one
 * shared results flow. Getters, a cache writer and two resulters are created from the call's
 * params, then handed, with the failure handlers, to DataFetcher2.fetchAll.
 */
package app.plan

import app.failure.ErrorHandler
import app.fetch.DataResource
import app.dao.DaoProvider
import app.fetch.EmptyGetter
import logging.Logger
import app.network.ConfigReader
import com.braredor.kmm.data.config.PlanRepositoryConfig
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import com.braredor.kmm.repository.plan.get.PlanCacheWriter
import com.braredor.kmm.repository.plan.get.PlanQueryGetter
import com.braredor.kmm.repository.plan.get.PlanRemoteGetter
import com.braredor.kmm.repository.plan.get.PlanResultFactory
import kotlinx.coroutines.flow.MutableSharedFlow

class PlanRepository(
    private val daoProvider: DaoProvider,
    private val service: ConfigReader,
    private val failures: List<ErrorHandler>
) : PlanRepository2 {

    /**
     * Default MutableSharedFlow has no replay, so collectors must subscribe before get runs to see
     * its values.
     */
    override val results = MutableSharedFlow<DataResource>()

    override suspend fun get(params: PlanRepositoryConfig.PlanGetParam) {
        Logger.log("Repository -> Plan -> get -> params: $params")
        val getters = listOf(
            EmptyGetter(),
            PlanRemoteGetter(params, service)
        )
        // The writer and the query getter get the same params and daoProvider.
        val writers = listOf(PlanCacheWriter(params, daoProvider))
        val resulter = DefaultResulter(PlanQueryGetter(params, daoProvider))
        val resulters = PlanResultFactory(params)

        // Each call makes its own DataFetcher2, and only results and failures are shared between
        // calls.
        DataFetcher2(results, getters, writers, resulter, failures, resulters).fetchAll()
    }
}
