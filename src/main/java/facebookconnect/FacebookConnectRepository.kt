/*
 * Runs the Facebook connect action through a DataFetcher2 pipeline and exposes what it produces on
 * a shared flow. Each actionFacebook call builds a new pipeline from that call's params. The
 * getters are an empty getter followed by the remote getter, the withdrawer is the transformer,
 * and the resulter reads through the local getter. The result mapper builds the resource, and all
 * parts share daoProvider and the injected failures.
 */
package facebookconnect

import app.failure.ErrorHandler
import com.braredor.kmm.data.config.ConnectRepositoryConfig
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import app.dao.DaoProvider
import facebook.FacebookLocalGetter
import facebook.FacebookRemoteGetter
import facebook.FacebookResultMapper
import facebook.FacebookWithdrawer
import app.fetch.DataResource
import app.fetch.EmptyGetter
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger
import app.network.FeedbackSender

open class FacebookConnectRepository(
    private val daoProvider: DaoProvider,
    private val service: FeedbackSender,
    private val failures: List<ErrorHandler>
) : ConnectRepository {

    /**
     * The flow is created with no replay and no buffer, so values emitted while no collector is
     * subscribed are not kept; collect it before calling actionFacebook.
     */
    override val flow: MutableSharedFlow<DataResource> = MutableSharedFlow()

    override suspend fun actionFacebook(params: ConnectRepositoryConfig.ActionFacebookParams) {
        Logger.log(message = "Repository -> Connect -> actionFacebook -> params: $params")
        // Nothing is returned here. Results reach callers only through flow, which the pipeline
        // receives as outputFlow.
        DataFetcher2(
            outputFlow = flow,
            getters = listOf(
                EmptyGetter(),
                FacebookRemoteGetter(
                    params = params,
                    service = service,
                ),
            ),
            transformers = listOf(
                FacebookWithdrawer(
                    params = params,
                    daoProvider = daoProvider,
                ),
            ),
            resulter = DefaultResulter(
                source = FacebookLocalGetter(
                    params = params,
                    daoProvider = daoProvider,
                )
            ),
            failures = failures,
            resourcer = FacebookResultMapper(
                params = params,
            )
        ).fetchAll()
    }
}
