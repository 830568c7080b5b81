/*
 * Posts an abuse report by building a new DataFetcher2 for each call and running fetchAll, with
 * the repository's flow passed in as its outputFlow. The getters are EmptyGetter followed by
 * ReportRemoteGetter. ReportUpdater is the only transformer, and DefaultResulter reads the result
 * back through ReportSource. Every stage gets the same params object.
 */
package abuse

import app.failure.ErrorHandler
import app.fetch.DataResource
import app.dao.DaoProvider
import app.fetch.EmptyGetter
import logging.Logger
import app.network.QueryLoaderTwo
import app.report.ReportRemoteGetter
import app.report.ReportRequest
import app.report.ReportSource
import app.report.ReportUpdater
import com.braredor.kmm.data.config.AbuseRepositoryConfig
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import kotlinx.coroutines.flow.MutableSharedFlow

internal open class AbuseRepositoryImpl(
	private val daoProvider: DaoProvider,
	private val service: QueryLoaderTwo,
	private val failures: List<ErrorHandler>,
) : AbuseRepository {

	/**
	 * This flow has no replay and no buffer, so a value reaches only collectors that are already
	 * subscribed. Subscribe before calling post, or the result is dropped.
	 */
	override val flow: MutableSharedFlow<DataResource> = MutableSharedFlow()

	override suspend fun post(params: AbuseRepositoryConfig.PostParam) {
		Logger.Log2.log("Repository -> Abuse -> post -> params: $params")
		DataFetcher2(
			outputFlow = flow,
			getters = listOf(
				EmptyGetter(),
				ReportRemoteGetter(
					params = params,
					service = service,
				),
			),
			transformers = listOf(
				ReportUpdater(
					params = params,
					daoProvider = daoProvider,
				),
			),
			resulter = DefaultResulter(
				source = ReportSource(params, daoProvider),
			),
			failures = failures,
			resourcer = ReportRequest(params),
		).fetchAll()
	}
}
