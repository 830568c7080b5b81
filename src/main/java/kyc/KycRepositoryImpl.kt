package kyc

import app.dao.DaoProvider
import app.failure.ErrorHandler
import app.fetch.DataResource
import app.fetch.EmptyGetter
import app.network.QueryLoaderOne
import com.braredor.kmm.data.config.KycRepositoryConfig
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import com.braredor.kmm.repository.kyc.post.KycPostLocalGetter
import com.braredor.kmm.repository.kyc.post.KycPostRemoteGetter
import com.braredor.kmm.repository.kyc.post.KycPostRequestBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger

/**
 * Each post builds its own getters from its params. The posted kyc is what the user's kyc flow
 * carries, so both flows read the one post flow.
 */
open class KycRepositoryImpl(
    private val daoProvider: DaoProvider,
    private val service: QueryLoaderOne,
    private val failures: List<ErrorHandler>
) : KycRepository {

    private val postFlow = MutableSharedFlow<DataResource>()

    override fun kycFlow(): Flow<DataResource> = postFlow

    override fun kycPostResult(): Flow<DataResource> = postFlow

    override suspend fun postKyc(params: KycRepositoryConfig.KycPostParams) {
        Logger.log("Repository -> Kyc -> post -> params: $params")
        DataFetcher2(
            postFlow,
            listOf(EmptyGetter(), KycPostRemoteGetter(params, service)),
            null,
            DefaultResulter(KycPostLocalGetter(params, daoProvider)),
            failures,
            KycPostRequestBuilder(params)
        ).fetchAll()
    }
}
