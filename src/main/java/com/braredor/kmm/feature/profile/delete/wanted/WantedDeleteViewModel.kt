/*
 * Runs a delete-profile dialog that deletes only after the typed text matches the dialog's
 * keyword. A MutableStateFlow of Dialog holds the screen state, and the DeleteProfileMapper builds
 * and updates it. bindInput connects a WantedInput so that each submitted text is checked and, on
 * a match, userRepository.deleteUser starts and the state turns loading. The init block watches
 * the user repository, copies each result's error and status into the state, and emits Deleted
 * when a result succeeds.
 */
package com.braredor.kmm.feature.profile.delete.wanted

import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.UIStatus
import app.deleteprofile.DeleteProfileMapper
import app.fetch.DataResource
import app.fetch.DataResource.Companion.isSuccess
import app.fetch.DataResource.Companion.toUiStatusEnum
import user.deleteUser
import user.observeUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.user.UserRepository2
import viewmodel.ScopedViewModel

class WantedDeleteViewModel constructor(
    private val userRepository: UserRepository2,
    private val userBasicManager: UserBasicManager,
    private val factory: DeleteProfileMapper
) : ScopedViewModel() {
    /**
     * Starts from the mapper's initial state; both the init observer and the input listener
     * replace it through update.
     */
    private val state = MutableStateFlow(factory.createInitialState())

    /**
     * Has no replay, so Deleted reaches only collectors that are subscribed when it is emitted.
     */
    private val events = MutableSharedFlow<WantedDeleteResult>()

    init {
        // Results whose parameter equals the current user id never reach this block.
        OtherUserFilter(userRepository.observeUser()).onEach {
            state.update { value ->
                factory.updateWithStatus(value, it.error, it.status.toUiStatusEnum())
            }
            if (it.isSuccess()) {
                events.emit(WantedDeleteResult.Deleted)
            }
        }.launchIn(scope)
    }

    fun bindInput(input: WantedInput): WantedStateSource {
        input.setInputListener {
            scope.launch {
                state.update { value ->
                    if (value.deleteButton !is ButtonState.NormalButtonState) {
                        // Leaves the whole launch, so while the delete button is not a normal
                        // button the state stays unchanged and no delete starts.
                        return@launch
                    }

                    if (value.keywordToDeleteText != it) {
                        // A mismatch only adds the error text; nothing is deleted.
                        return@update factory.withErrorText(value)
                    }

                    // Without a user id the launch ends and the state is left unchanged.
                    val userId = userBasicManager.userId ?: return@launch
                    userRepository.deleteUser(
                        UserRepositoryConfig.DeleteUserParam(userId)
                    )

                    // Clears the error and marks the state loading; the init observer later
                    // overwrites this with the repository's status.
                    factory.updateWithStatus(value, null, UIStatus.LOADING)
                }
            }
        }
        return object : WantedStateSource {
            private val dialogState = state
            private val deleteEvents = events

            override fun getState(): MutableStateFlow<Dialog> {
                return dialogState
            }
        }
    }

    sealed class WantedDeleteResult {
        data object Deleted : WantedDeleteResult()
    }

    // Passes on only values whose parameter differs from the current user's id
    inner class OtherUserFilter(private val flow:Flow<DataResource>): Flow<DataResource> {
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            flow.collect(OtherUserFilterCollector(collector))
        }

        inner class OtherUserFilterCollector(private val downstream: FlowCollector<DataResource>): FlowCollector<DataResource>{
            override suspend fun emit(value: DataResource) {
                // Reads the id each time a value arrives, so a null id lets every non-null
                // parameter through.
                if (value.parameter != userBasicManager.userId){
                    downstream.emit(value)
                }
            }
        }

    }

    class WantedInput {
        /**
         * Defaults to a no-op, so text submitted before bindInput is ignored, and each
         * setInputListener call replaces the previous listener.
         */
        private var inputListener: (String) -> Unit = {}

        fun submitInput(inputText: String) {
            inputListener(inputText)
        }

        fun setInputListener(inputListener: (String) -> Unit) {
            this.inputListener = inputListener
        }
    }

    interface WantedStateSource {
        fun getState(): StateFlow<Dialog>
    }
}
