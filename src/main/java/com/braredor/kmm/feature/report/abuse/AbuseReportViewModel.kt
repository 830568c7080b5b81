/*
 * Drives an abuse report dialog: binding a report input selects an abuse action, which builds a
 * fresh dialog state through the mapper, and later repository status changes are folded into that
 * state. Clicks send the typed text as a report, or put an error into the state when the text is
 * blank. Every SUCCESS status from the repository also emits a one-off success event with the
 * mapper's label. Until a binding selects an action, the state stays null, so status updates,
 * description changes and clicks have no effect.
 */
package com.braredor.kmm.feature.report.abuse

import abuse.AbuseRepository
import abuse.sendReport
import abuse.statusFlow
import app.fetch.DataResource.Companion.toUiStatusEnum
import app.abusereport.AbuseReportStateMapper
import app.dialog7.DialogAction.AbuseAction
import app.fetch.DataResource
import com.braredor.kmm.data.config.AbuseRepositoryConfig.PostParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import viewmodel.ScopedViewModel

class AbuseReportViewModel(
    private val abuseRepository: AbuseRepository,
    private val factory: AbuseReportStateMapper
): ScopedViewModel() {

    /**
     * Null until an action is selected; every update below maps null to null, so nothing can
     * create state except the selectedRoad collector.
     */
    private val dialogState = MutableStateFlow<ReportDialogState?>(null)
    /**
     * Created with no replay or buffer, so a success emitted while nobody collects events is
     * dropped rather than delivered later.
     */
    private val submitResults = MutableSharedFlow<SubmitResult>()

    /**
     * As a StateFlow this skips a value equal to the current one, so binding an equal action again
     * does not reset the dialog.
     */
    private val selectedRoad = MutableStateFlow<AbuseAction?>(null)

    init {
        abuseRepository.statusFlow()
            .onlySuccess()
            .onEach {
                // Fires for each SUCCESS status, including ones not caused by this view model's
                // own sendReport call.
                submitResults.emit(SubmitResult.SubmitSuccess(factory.getSubmitLabelText()))
            }
            .launchIn(scope)

        // Each new non-null action replaces the whole dialog state with an empty report and no
        // status, discarding any typed text.
        selectedRoad
            .filterNotNull()
            .onEach { road ->
                dialogState.value = factory.createReport(
                    report = "",
                    road = road,
                    status = null,
                )
            }
            .launchIn(scope)

        // receive status updates
        abuseRepository.statusFlow()
            .onEach { resource ->
                dialogState.update { old ->
                    old?.let { factory.updateWithStatus(
                        oldDataUI = old,
                        status = resource.status.toUiStatusEnum(),
                        error = resource.error
                    ) }
                }
            }
            .launchIn(scope)
    }


    /**
     * Bind an input description request.
     * This must be called in order to receive the state and events of this feature.
     */
    fun bind(input: ReportInput): ReportBinding {
        // The emit runs in a coroutine, so the state may still be null right after bind returns.
        scope.launch {
            selectedRoad.emit(input.road)
        }

        // Replaces any earlier callback on this input; a blank or whitespace-only text only shows
        // the error, and nothing is sent.
        input.onClick = {
            scope.launch {
                dialogState.value?.let { state ->
                    if (state.inputText.isBlank()) {
                        dialogState.value = factory.withErrorMessage(state)
                    } else {
                        abuseRepository.sendReport(
                            PostParam(
                                sybebexId = input.road.sybebexId,
                                applicationId = input.road.applicationId,
                                userId = input.road.userId,
                                reason = "[ABUSE]: ${state.inputText}",
                            )
                        )
                    }
                }
            }
        }
        // Runs synchronously on the caller's thread and is ignored while no state exists.
        input.onDescriptionChanged = { newDescription ->
            dialogState.update { old ->
                old?.let { factory.withReport(it, newDescription) }
            }
        }

        // Each call returns views of the same two flows, so every binding observes one shared
        // state and event stream.
        return object : ReportBinding {
            override val state: MutableStateFlow<ReportDialogState?> = dialogState
            override val events: MutableSharedFlow<SubmitResult> = submitResults
        }
    }

    /** A binding to this feature */
    interface ReportBinding {
        val state: StateFlow<ReportDialogState?>
        val events: Flow<SubmitResult>
    }

    /**
     * Supply an input description.
     * Must be passed to [bind] method.
     * User can interact with it: click on send button or update description content.
     */
    class ReportInput(val road: AbuseAction) {
        /** Callback on click on send button */
        var onClick: () -> Unit = {}

        /** Callback on update of description content */
        var onDescriptionChanged: (String) -> Unit = {}

        fun performClick() = onClick()

        fun notifyDescriptionChanged(newDescription: String) =
            onDescriptionChanged(newDescription)
    }

    sealed class SubmitResult() {
        /** your report has been sent */
        data class SubmitSuccess(val successMessage: String): SubmitResult()
    }

    /**
     * Keeps only SUCCESS resources, like a filter on the status, by wrapping the collector.
     */
    private fun Flow<DataResource>.onlySuccess() = SuccessOnlyFlow(this)

    private class SuccessOnlyFlow(
        private val flow: Flow<DataResource>,
    ): Flow<DataResource> {
        // Each collection starts a new collection of the upstream flow.
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            flow.collect(
                SuccessOnlyCollector(collector)
            )
        }
    }

    private class SuccessOnlyCollector(
        private val downstream: FlowCollector<DataResource>,
    ): FlowCollector<DataResource> {
        /**
         * Non-SUCCESS values are simply not forwarded; nothing is emitted in their place.
         */
        override suspend fun emit(value: DataResource) {
            if (value.status == DataResource.Status.SUCCESS) {
                downstream.emit(value)
            }
        }
    }
}
