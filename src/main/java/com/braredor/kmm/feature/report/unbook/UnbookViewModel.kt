/*
 * Drives the unbook report dialog, with a state flow holding the current UnbookDialog and a shared
 * flow carrying one-off events. The init block collects the repository's post status twice in the
 * view model scope: once to emit Sent on each SUCCESS, and once to fold every status and error
 * into the dialog state. bindInput wires the view's callbacks into these flows. Until bindInput is
 * called, triggerBack and changeDescription do nothing, since both default to no-ops.
 */
package com.braredor.kmm.feature.report.unbook

import abuse.AbuseRepository
import abuse.postAbuse
import abuse.postAbuseStatus
import app.fetch.DataResource.Companion.toUiStatusEnum
import com.braredor.kmm.data.config.AbuseRepositoryConfig
import app.dialog7.DialogAction.ReportUnbookDialog2
import app.fetch.DataResource
import app.report.wording.ReportStateMapper
import viewmodel.ScopedViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UnbookViewModel(
    private val abuseRepository: AbuseRepository,
    private val factory: ReportStateMapper,
) : ScopedViewModel() {
    /**
     * Starts from the mapper's state for an empty input with no error, and every later state
     * change also goes through the mapper.
     */
    private val _state = MutableStateFlow(factory.createState("", null))
    private val _event = MutableSharedFlow<UnbookEvent>()

    init {
        abuseRepository.postAbuseStatus().filter {
            it.status == DataResource.Status.SUCCESS
        }.onEach {
            // The shared flow has no replay, so a Sent emitted while nothing collects events is
            // lost.
            _event.emit(
                UnbookEvent.Sent(factory.errorSubtitle)
            )
        }.launchIn(scope)

        abuseRepository.postAbuseStatus().onEach {
            _state.update { state ->
                factory.withStatus(state, it.status.toUiStatusEnum(), it.error)
            }
        }.launchIn(scope)
    }

    fun bindInput(input: UnbookInput): UnbookStateHolder {
        input.onBack = {
            scope.launch {
                val currentState = _state.value
                // The text is read when back is triggered, and only its trimmed form is tested.
                // For example, input "  late  " is not blank, so the reason sent is "[UNBOOK]:
                // late  " with the untrimmed text.
                val description = currentState.inputText
                // A blank description is not sent; the dialog state is updated instead.
                when (description.trim()) {
                    "" -> _state.value = factory.withFallbackText(currentState)
                    else -> abuseRepository.postAbuse(
                        AbuseRepositoryConfig.PostParam(
                            sybebexId = input.road.sybebexId,
                            applicationId = input.road.applicationId,
                            userId = input.road.userId,
                            reason = "[UNBOOK]: $description"
                        )
                    )
                }
            }
        }
        input.onDescriptionChanged = { description ->
            _state.update { state ->
                factory.withNewreport(state, description)
            }
        }

        return object : UnbookStateHolder {
            /**
             * Each holder returned by bindInput shares the same two flows, so several bindings see
             * one state and one event stream.
             */
            override val state: MutableStateFlow<UnbookDialog> = _state
            override val events: MutableSharedFlow<UnbookEvent> = _event
        }
    }

    /**
     * Carries the route data used to build the post parameters, plus the two callbacks that
     * bindInput overwrites on each call.
     */
    class UnbookInput(
        val road: ReportUnbookDialog2,
    ) {
        var onBack: () -> Unit = {}
        var onDescriptionChanged: (String) -> Unit = {}

        fun triggerBack() {
            onBack()
        }

        fun changeDescription(newDescription: String) {
            onDescriptionChanged(newDescription)
        }
    }

    sealed class UnbookEvent {
        data class Sent(val successMessage: String) : UnbookEvent()
    }

    interface UnbookStateHolder {
        val state: StateFlow<UnbookDialog>
        val events: Flow<UnbookEvent>
    }
}
