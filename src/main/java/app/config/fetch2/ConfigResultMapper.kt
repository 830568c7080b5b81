package app.config.fetch2

import app.fetch.DataResource
import app.result.ResultBuilder
import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import com.braredor.kmm.repository.data.resulter.Resulter

class ConfigResultMapper(
    private val params: BankAccountRepositoryConfig.DeleteParams,
    // Defaults to the current time in milliseconds
    private val ttlMillis: Long = kotlinx.datetime.Clock.System.now().toEpochMilliseconds(),
) : ResultBuilder {
    /**
     * Status, data and error come from the result. The same params supply userId and are
     * kept as fetchParams.
     */
    override suspend fun mapResult(result: Resulter.ResulterResult) = with(result) {
        DataResource(
            status,
            data,
            error,
            parameter = params.userId,
            timestamp = ttlMillis,
            request = params
        )
    }
}
