/*
 * Drives the description dialog by seeding its state from the client's cached description and
 * folding the user flow's fetch status into that state. Each successful user emission also emits
 * an Updated event. The collectors start in init, so state and events are live before bind
 * replaces a DescriptionInput's callbacks: typing updates the input text, and closing writes it to
 * the repository.
 */
package com.braredor.kmm.feature.trust.description

import app.fetch.DataResource
import app.pelvator.DescriptionStateMapper
import app.user.UserRepository2
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.data.config.UserRepositoryConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import viewmodel.ScopedViewModel
import user.getUserFlow
import user.putUser
import app.fetch.DataResource.Companion.toUiStatusEnum

internal class PelvaTorViewModel(
    private val userRepository: UserRepository2,
    private val userBasicManager: UserBasicManager,
    userClient: UserClient,
    private val factory: DescriptionStateMapper,
) : ScopedViewModel() {

    /**
     * Built once from the client's cached description, or an empty string when there is none, with
     * a null status until the user flow emits.
     */
    private val state: MutableStateFlow<Dialog> =
        MutableStateFlow(
            factory.createDescriptionUi(
                description = userClient.data?.desc ?: "",
                status = null
            )
        )

    /**
     * With no replay, an Updated emitted while nothing collects is lost, and emit waits for any
     * active collectors to receive it.
     */
    private val events: MutableSharedFlow<Event> = MutableSharedFlow()

    private val config = UserRepositoryConfig.putUserConfig

    sealed class Event {
        data object Updated : Event()
    }

    class DescriptionInput {
        var onClose: () -> Unit = {}
        var onDescriptionChanged: (String) -> Unit = {}

        fun changeDescription(newDescription: String) {
            onDescriptionChanged(newDescription)
        }

        fun close() {
            onClose()
        }
    }

    interface DescriptionStreams {
        val state: StateFlow<Dialog>
        val events: Flow<Event>
    }

    init {
        userRepository
            .getUserFlow()
            .filter { it.status == DataResource.Status.SUCCESS }
            .onEach { events.emit(PelvaTorViewModel.Event.Updated) }
            .launchIn(scope)

        userRepository
            .getUserFlow()
            .map {
                // Reads state.value when each status arrives, so the mapper works on the latest
                // state rather than the initial one.
                factory.applyStatus(state.value, it.status.toUiStatusEnum())
            }
            .onEach { state.emit(it) }
            .launchIn(scope)
    }

    fun bind(input: DescriptionInput): DescriptionStreams {
        // Closing the dialog saves the entered description
        input.onClose = {
            scope.launch {
                val currentState = state.value
                // Without a known user id, nothing is saved and closing has no further effect.
                val userId = userBasicManager.userId ?: return@launch
                // Only the tenth argument carries a value, the typed text; every other field is
                // null except the shared put-user config.
                userRepository.putUser(
                    UserRepositoryConfig.PutUserParam(
                        userId,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        currentState.inputText,
                        null,
                        null,
                        null,
                        config,
                    )
                )
            }
        }
        // update reapplies the mapper to the latest value in a compare-and-set loop.
        input.onDescriptionChanged = { newDescription ->
            state.update { factory.applyDescription(it, newDescription) }
        }

        // Each call returns views of the same two flows, so every binding observes one shared
        // state and event stream.
        return object : DescriptionStreams {
            override val state: StateFlow<Dialog> = this@PelvaTorViewModel.state
            override val events: Flow<Event> = this@PelvaTorViewModel.events
        }
    }
}
