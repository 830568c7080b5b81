/*
 * Turns the item repository's events into a shared stream of UI states and starts deletions. Each
 * event first goes to handleEvent, which hands delete events to the tracker, then becomes a
 * DataStore2 holding the deleted item's id. Deletes started by saveConfig report back through that
 * same stream.
 */
package com.braredor.kmm.usecase

import app.fetch.DataResource
import app.repository.ItemRepository
import com.braredor.kmm.data.config.CardRepositoryConfig
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.ResourceStateTracker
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

class CardUseCase (
	private val cardRepository: ItemRepository
){
	private val notifier = ResourceStateTracker()

	/**
	 * SupervisorJob keeps one failed delete from cancelling the scope, so the shared state and
	 * later deletes keep running.
	 */
	private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

	private fun handleEvent(value: DataResource) {
		if (value.request !is CardRepositoryConfig.CardParams) return
		// A null or non-Int parameter is tracked under id 0.
		val id = value.parameter as? Int ?: 0
		
		when (value.request) {
			is CardRepositoryConfig.DeleteParams -> {
				notifier.updateState(value, id)
			}
			else -> {}
		}
	}

	// Every repository event is tracked before it is mapped to the UI state
	val state: Flow<DataStore2<*>> = cardRepository.itemsFlow
		.onEach {
			handleEvent(it)
		}
		.map { 
			// Only delete requests carry data, the item id; other requests give null data.
			DataStore2(
				data = (it.request as? CardRepositoryConfig.DeleteParams)?.itemId,
				status = it.status.toUiStatus(),
				error = it.error?.type,
				request = it.request,
			)
		}
		.distinctUntilChanged()
		.onStart {
			// With replay 0, this initial state reaches only collectors present when eager sharing
			// starts.
			emit(
				DataStore2.create(null, InitRequest)
			)
		}
		.distinctUntilChanged()
		.flowOn(Dispatchers.asDispatcher())
		.shareIn(scope, started = SharingStarted.Eagerly, replay = 0)

	fun saveConfig(params: CardRepositoryConfig.CardParams) {
		when (params) {
			is CardRepositoryConfig.DeleteParams -> {
				// Returns at once; the outcome arrives through state, not from this call.
				scope.launch {
					cardRepository.deleteItem(params)
				}
			}
			else -> {}
		}
	}
}
