/*
 * Exposes the repository's first config flow as a shared UI state stream and starts fetches for
 * it. Each event passes through the inherited handleEvent before being mapped to DataStore2.
 * submit checks markLoading before launching fetchFirst, and fetch results come back through state
 * rather than from submit.
 */
package com.braredor.kmm.usecase

import app.config.flow.ConfigFlowSource
import app.fetch.DataResource
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.data.config.SubscriptionConfigs
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.fetch.DataResource.Companion.toUiStatus

class SubscriptionUseCase2 (
	private val subscriptionRepository: ConfigFlowSource
): AbstractResourceCache(
) {

	private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

	// Every repository event goes through the inherited cache before it is mapped to the UI state
	val state: Flow<DataStore2<*>> = subscriptionRepository.firstFlow()
		.onEach {
			handleEvent(it)
		}
		.map {
			DataStore2(
				data = it.data,
				status = it.status.toUiStatus(),
				error = it.error?.type,
				request = it.request
			)
		}
		.onStart {
			// With replay 1, a late collector still gets the latest state, which is this initial
			// one until the repository emits.
			emit(
				DataStore2.create(null, InitRequest)
			)
		}
		.distinctUntilChanged()
		.flowOn(Dispatchers.asDispatcher())
		.shareIn(scope, started = SharingStarted.Eagerly, replay = 1)

	operator fun invoke(params: SubscriptionConfigs.GetConfig) = submit(params)

	fun submit (
		params: SubscriptionConfigs.GetConfig
	) {
		// Only GetParams triggers a fetch; other GetConfig values are ignored.
		when (params) {
			is SubscriptionConfigs.GetParams -> {
				// A null from markLoading stops here, so no fetch is launched for this request.
				if (markLoading(params, params.id) == null) return
				scope.launch {
					subscriptionRepository.fetchFirst(params)
				}
			}
			else -> {}
		}
	}
}
