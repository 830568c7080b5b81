/*
 * Backs three device operations. Each one builds a fresh DataFetcher2 from the same daoProvider,
 * service and failure handlers, then runs fetchAll against its own output flow. A read pairs a
 * database getter with a remote getter. Post and put start with EmptyGetter ahead of their remote
 * getter. Each operation writes through one transformer and returns its answer through a
 * DefaultResulter over a local source. Because every operation has its own flow, a collector of
 * one flow sees only that operation's results.
 */
package device

import app.failure.ErrorHandler
import app.dao.DaoProvider
import app.entity.EntityDbGetter
import app.entity.EntityRemoteGetter
import app.entity.EntityRequest
import app.entity.EntitySource
import app.entity.EntityUpdater
import app.fetch.DataResource
import app.fetch.EmptyGetter
import logging.Logger
import app.network.RouteService
import app.repository.device.DeviceInfoDataGetter
import app.repository.device.DeviceInfoFetcher
import app.repository.device.DeviceInfoResultBuilder
import app.repository.device.DeviceInfoUpdater
import com.braredor.kmm.data.config.DeviceRepositoryConfig
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import kotlinx.coroutines.flow.MutableSharedFlow
import userdata.UserCacheWriter
import userdata.UserDbGetter
import userdata.UserRemoteGetter
import userdata.UserRequestFactory

internal open class DeviceRepositoryImpl(
	private val daoProvider: DaoProvider,
	private val service: RouteService,
	private val failures: List<ErrorHandler>,
) : DeviceRepository {

	/**
	 * All three public flows use the default shared-flow settings, with no replay and no buffer. A
	 * collector must already be subscribed when the matching call runs, or it misses the emission.
	 */
	override val readFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
	override val postFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
	override val putFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
	private val deleteFlow: MutableSharedFlow<Any> = MutableSharedFlow()

	override suspend fun fetchDevice(params: DeviceRepositoryConfig.GetParams) {
		Logger.Log2.log("Repository -> Device -> get -> params: $params")
		// The same params object feeds the database getter, the remote getter, the updater, the
		// local source and the request, so every stage works from one set of inputs.
		DataFetcher2(
			outputFlow = readFlow,
			getters = listOf(
				EntityDbGetter(
					params = params,
					daoProvider = daoProvider,
				),
				EntityRemoteGetter(
					params = params,
					service = service,
				),
			),
			transformers = listOf(
				EntityUpdater(
					params = params,
					daoProvider = daoProvider,
				),
			),
			resulter = DefaultResulter(
				source = EntitySource(
					params = params,
					daoProvider = daoProvider,
				),
			),
			failures = failures,
			resourcer = EntityRequest(params),
		).fetchAll()
	}

	override suspend fun postDevice(params: DeviceRepositoryConfig.PostParams) {
		Logger.Log2.log("Repository -> Device -> post -> params: $params")

		DataFetcher2(
			outputFlow = postFlow,
			getters = listOf(
				EmptyGetter(),
				DeviceInfoDataGetter(
					params = params,
					service = service,
				),
			),
			transformers = listOf(
				DeviceInfoUpdater(
					params = params,
					daoProvider = daoProvider,
				),
			),
			resulter = DefaultResulter(
				source = DeviceInfoFetcher(
					params = params,
					daoProvider = daoProvider,
				),
			),
			failures = failures,
			resourcer = DeviceInfoResultBuilder(
				params = params,
			),
		).fetchAll()
	}

	/**
	 * Put has the same shape as postDevice, but it is wired with the User remote getter, cache
	 * writer, database getter and request factory.
	 */
	override suspend fun putDevice(params: DeviceRepositoryConfig.PutParams) {
		Logger.Log2.log("Repository -> Device -> put -> params: $params")
		DataFetcher2(
			outputFlow = putFlow,
			getters = listOf(
				EmptyGetter(),
				UserRemoteGetter(
					params = params,
					service = service,
				),
			),
			transformers = listOf(
				UserCacheWriter(
					params = params,
					daoProvider = daoProvider,
				),
			),
			resulter = DefaultResulter(
				source = UserDbGetter(
					params = params,
					daoProvider = daoProvider,
				),
			),
			failures = failures,
			resourcer = UserRequestFactory(
				params = params,
			),
		).fetchAll()
	}
}
