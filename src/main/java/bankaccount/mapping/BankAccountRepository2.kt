/*
 * Runs the bank account delete, get and post operations, each by building a fresh DataFetcher2
 * from per-call helper objects and calling fetchAll. Each operation passes its own shared flow as
 * outputFlow, so observers read results from getFlow, postFlow or deleteFlow rather than from a
 * return value. The three operations share only the DAO provider, the network writer and the error
 * handler list given at construction. Each call logs its params before building the pipeline.
 */
package bankaccount.mapping

import app.contacts.DataFetcher
import app.failure.ErrorHandler
import app.fetch.DataResource
import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import com.braredor.kmm.repository.bankaccount.get.BankAccountCachedGetter
import com.braredor.kmm.repository.bankaccount.get.BankAccountDbGetter
import com.braredor.kmm.repository.bankaccount.get.BankAccountLocalGetter
import com.braredor.kmm.repository.bankaccount.get.BankAccountRemoteGetter
import com.braredor.kmm.repository.bankaccount.get.BankAccountResultFactory
import com.braredor.kmm.repository.bankaccount.post.BankAccountPostCachedGetter
import com.braredor.kmm.repository.bankaccount.post.BankAccountPostDbGetter
import com.braredor.kmm.repository.bankaccount.post.BankAccountPostRemoteGetter
import com.braredor.kmm.repository.bankaccount.post.BankAccountPostResultBuilder
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import app.dao.DaoProvider
import delete.ConfigDbGetter
import app.config.fetch2.ConfigFetcher
import app.config.fetch2.ConfigResultMapper
import delete.ConfigResulter
import app.fetch.EmptyGetter
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger
import app.network.ConfigWriter

open class BankAccountRepository2(
    private val daoProvider: DaoProvider,
    private val service: ConfigWriter,
    private val failures: List<ErrorHandler>
) : BankAccountRepository {
    /**
     * Built with default arguments, so there is no replay and no extra buffer. A value emitted
     * while nothing is collecting is not kept, and a collector that subscribes later misses it.
     * Concurrent calls of the same operation share this one flow.
     */
    override val getFlow = MutableSharedFlow<DataResource>()
    override val postFlow = MutableSharedFlow<DataResource>()
    override val deleteFlow = MutableSharedFlow<DataResource>()
    override suspend fun deleteBankAccount(params: BankAccountRepositoryConfig.DeleteParams) {
        Logger.Log2.log("Repository -> BankAccount -> delete -> params: $params")
        // The list order is the order handed to DataFetcher2. Delete and post both put EmptyGetter
        // ahead of the network step.
        val getters: List<DataGetter> = listOf(
            EmptyGetter(),
            ConfigFetcher(params, service)
        )
        val dbGetters: List<DataFetcher> = listOf(
            ConfigDbGetter(params, daoProvider)
        )
        val resulter = DefaultResulter(ConfigResulter())
        DataFetcher2(
            outputFlow = deleteFlow,
            getters = getters,
            transformers = dbGetters,
            resulter = resulter,
            failures = failures,
            resourcer = ConfigResultMapper(params)
        ).fetchAll()
    }
    override suspend fun fetchBankAccount(params: BankAccountRepositoryConfig.GetParams) {
        Logger.Log2.log("Repository -> BankAccount -> get -> params: $params")
        // Unlike delete and post, this list starts with the cached getter before the remote one.
        // The resulter is built from BankAccountLocalGetter over the same DAO provider.
        val getters: List<DataGetter> = listOf(
            BankAccountCachedGetter(params, daoProvider),
            BankAccountRemoteGetter(params, service),
        )
        val dbGetters: List<DataFetcher> = listOf(
            BankAccountDbGetter(params, daoProvider)
        )
        val finalResult = BankAccountLocalGetter(params, daoProvider)
        DataFetcher2(
            outputFlow = getFlow,
            getters = getters,
            transformers = dbGetters,
            resulter = DefaultResulter(finalResult),
            failures = failures,
            resourcer = BankAccountResultFactory(params)
        ).fetchAll()
    }

    override suspend fun postBankAccount(params: BankAccountRepositoryConfig.PostParams) {
        Logger.Log2.log("Repository -> BankAccount -> post -> params: $params")
        val getters: List<DataGetter> = listOf(
            EmptyGetter(),
            BankAccountPostRemoteGetter(params, service)
        )
        val dbGetters: List<DataFetcher> = listOf(
            BankAccountPostCachedGetter(params, daoProvider)
        )
        // For post, the resulter wraps BankAccountPostDbGetter, while BankAccountPostCachedGetter
        // sits in the transformers list; all of these helpers get the same params.
        DataFetcher2(
            outputFlow = postFlow,
            getters = getters,
            transformers = dbGetters,
            resulter = DefaultResulter(BankAccountPostDbGetter(params, daoProvider)),
            failures = failures,
            resourcer = BankAccountPostResultBuilder(params)
        ).fetchAll()
    }
}
