/*
 * Turns a road choice into a stream of action-dialog states. selectRoad first publishes a state
 * built from the road itself, then stores the road, which starts a repository fetch keyed by its
 * sybebexId. Results from the repository flow are kept only when their request index matches the
 * selected road and the request contains the config. They are then mapped through the factory and
 * written to the same bookingState the caller observes.
 */
package com.braredor.kmm.feature.sybebex.action

import app.sybebex.repository.SybebexRepository
import app.dialog7.DialogAction
import sybebex.action.SybebexActionMapper
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.data.config.ConfigIndexed
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import viewmodel.ScopedViewModel

class SybebexRoadAction(
    sybebexRepository: SybebexRepository,
    private val factory: SybebexActionMapper
) : ScopedViewModel() {

    class RoadSelection(
        val road : DialogAction.ActionsDialog
    )

    interface StateSource {
        val state: StateFlow<ActionDialog?>

        // The call form the action sheet reads it in.
        fun state(): StateFlow<ActionDialog?> = state
    }

    private val bookingState: MutableStateFlow<ActionDialog?> = MutableStateFlow(null)

    private val roadState : MutableStateFlow<DialogAction.ActionsDialog?> = MutableStateFlow(
        null
    )

    private val config = SybebexRepositoryConfig.getGetConfig()

    init {
        sybebexRepository
            .sybebexFlow()
            .combine(roadState) { state, action ->
                // Keep the sybebex only when it belongs to the selected road
                val index = (state.request as? ConfigIndexed)?.index
                // With no road selected, action is null, so a request without a ConfigIndexed
                // index still passes; a road with sybebexId 3 passes only requests with index 3.
                if (index == action?.sybebexId) state else null
            }
            .filterNotNull()
            .filter { it.request.value?.contains(config) == true }
            .mapNotNull { it.data as? app.model.Sybebex }
            .map { factory.fromSybebex(it) }
            .distinctUntilChanged()
            .onEach {
                // distinctUntilChanged above stops repeated equal results from rewriting the
                // state.
                bookingState.value = it
            }
            .launchIn(scope)

        roadState
            .mapNotNull { it?.sybebexId }
            .onEach { index ->
                sybebexRepository
                    .fetch(params = SybebexRepositoryConfig.GetParams(index, config))
            }
            .launchIn(scope)
    }

    fun selectRoad(
        input : RoadSelection
    ):StateSource{
        scope.launch {
            // The road-based dialog is written before roadState changes, because changing
            // roadState starts the fetch whose result replaces it.
            bookingState.value = factory.fromRoad(input.road)
            roadState.value = input.road
        }
        // Every call returns a view of the one shared bookingState, so earlier callers also see
        // the newest road's state.
        return object : StateSource {
            override val state = bookingState
        }
    }
}
