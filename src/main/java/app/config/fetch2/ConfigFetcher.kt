/*
 * Delegates fetching to the injected writer and passes it only the bank account id from the
 * supplied delete parameters.
 */
package app.config.fetch2

import app.network.ConfigWriter
import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import com.braredor.kmm.repository.data.getter.ApiDataGetter

class ConfigFetcher(
    private val params: BankAccountRepositoryConfig.DeleteParams,
    private val service: ConfigWriter
) : ApiDataGetter() {
    override suspend fun fetch() = service.writeFlag(params.bankAccountId)
}
