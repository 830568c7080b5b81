/*
 * Drives a dialog for switching to another user by numeric id. In init, the view model watches the
 * repository's login, current-user and updated-user resources. It folds each non-idle result into
 * one dialog state, pushes the latest user id into the repository config, and on a successful id
 * login emits a snackbar and a Switched event. The view passes typed text through an InputHolder
 * to bindInput, which parses it and starts the login, and gets back the state, message and event
 * flows to observe.
 */
package com.braredor.kmm.feature.profile.switchid

import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.util.filterNotIdle
import com.braredor.kmm.util.filterSuccess
import profile.switchid.SwitchIdStateProvider
import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import user.UserRepository
import user.currentUserResource
import user.loginWithIdResource
import user.setConfigParam
import user.updatedUserResource
import user.userChangeResource
import snack.SnackFactory
import viewmodel.ScopedViewModel
import app.fetch.DataResource.Companion.toUiStatusEnum

class SwitchIdViewModel(
    private val userRepository: UserRepository,
    private val userBasicManager: UserBasicManager,
    private val userClient: UserClient,
    private val snackFactory: SnackFactory,
    private val dialogFactory: SwitchIdStateProvider,
) : ScopedViewModel() {
    /**
     * The single dialog state, written both by the init collectors and by input handling in
     * bindInput, always through update.
     */
    private val state = MutableStateFlow(dialogFactory.buildUpdateState())
    /**
     * Replay of one lets a view that subscribes late still see the most recent snackbar, including
     * the one emitted at start-up.
     */
    private val messages = MutableSharedFlow<SwitchIdSnackbar>(replay = 1)
    /**
     * No replay, so a Switched event emitted while nothing is collecting is not delivered later.
     */
    private val switchedEvents = MutableSharedFlow<SwitchIdEvent>()

    init {
        // State updates from the user resources
        merge(
            userRepository.loginWithIdResource(),
            userRepository.currentUserResource(),
            userRepository.updatedUserResource(),
        )
            .filterNotIdle()
            .map { resource ->
                state.update {
                    // Every non-idle resource from the three sources rebuilds the switching state
                    // from the previous state, its error and its mapped status.
                    dialogFactory.buildSwitchingState(it, resource.error, resource.status.toUiStatusEnum())
                }
            }
            .launchIn(scope)

        // Pushes the current user id to the repository config
        merge(userRepository.updatedUserResource(), userRepository.currentUserResource())
            .filterSuccess()
            .mapNotNull { (it.data as? app.model.User)?.id }
            .onEach { userRepository.setConfigParam(UserRepositoryConfig.ConfigParamUserUpdate(it)) }
            .launchIn(scope)

        // Listen to user switch events
        userRepository.loginWithIdResource()
            .filterSuccess()
            .onEach { resource ->
                messages.emit(snackFactory.create(resource.data))
                // The snackbar is emitted before the state changes and before Switched, so a view
                // reacting to Switched already has the message.
                state.update {
                    dialogFactory.buildSwitchingState(it, resource.error, resource.status.toUiStatusEnum())
                }
                switchedEvents.emit(SwitchIdEvent.Switched)
            }
            .launchIn(scope)

        // Listen to user change events of other users
        userRepository.userChangeResource()
            .filter { it.parameter != userBasicManager.userId }
            .launchIn(scope)

        // Emits an initial snackbar built from the client's data; the replay keeps it for the
        // first subscriber.
        scope.launch {
            messages.emit(snackFactory.create(userClient.data))
        }
    }

    fun bindInput(input: InputHolder): SwitchIdFlows {
        input.setInputListener { inputText ->
            scope.launch {
                // The return@launch leaves the update lambda without a new value, so the state
                // stays unchanged and no login starts while a switch is already in progress.
                state.update {
                    // Input is ignored while the switch button is not in its normal state
                    if (it.switchButton !is ButtonState.NormalButtonState) return@launch
                    // For example, "42" parses to 42 and starts a login for id 42 in the loading
                    // state, while "4a" or an empty string gives null and only rebuilds the
                    // subtitle state.
                    val id = inputText.toIntOrNull()
                    if (id == null) {
                        dialogFactory.buildSubtitleState(it)
                    } else {
                        userRepository.loginWithId(UserRepositoryConfig.ActionLoginWithIdParams(id))
                        dialogFactory.buildSwitchingState(it, null, UIStatus.LOADING)
                    }
                }
            }
        }
        // Each call returns views over the same underlying flows, so several binders observe one
        // shared state.
        return object : SwitchIdFlows {
            override val state: MutableStateFlow<SwitchIdDialog> = this@SwitchIdViewModel.state
            override val messages: Flow<SwitchIdSnackbar> = this@SwitchIdViewModel.messages
            override val switchedEvents: Flow<SwitchIdEvent> = this@SwitchIdViewModel.switchedEvents
        }
    }

    // Holds the input from the view
    class InputHolder {
        /**
         * The default listener does nothing, so input sent before bindInput is dropped.
         */
        private var inputListener: (enteredInput: String) -> Unit = {}

        fun sendInput(text: String) {
            inputListener.invoke(text)
        }

        /** The switch button and the Done key send the typed text. */
        fun onSwitchTap(text: String) = sendInput(text)

        fun setInputListener(inputListener: (enteredInput: String) -> Unit) {
            // Replaces any earlier listener, so only the most recent bindInput receives input.
            this.inputListener = inputListener
        }
    }

    // Flows returned to the view
    interface SwitchIdFlows {
        val state: StateFlow<SwitchIdDialog>
        val messages: Flow<SwitchIdSnackbar>
        val switchedEvents: Flow<SwitchIdEvent>
    }

    // Emitted once the user has been switched
    sealed class SwitchIdEvent {
        data object Switched : SwitchIdEvent()
    }
}
