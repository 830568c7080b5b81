/*
 * Relays PostParams values from an input flow through a held state into an event stream.
 * observeInput stores each input in stateFlow and returns a holder exposing eventFlow, and
 * transformInput re-emits the latest stored value into eventFlow whenever the query or the state
 * emits. Both pipelines run on Dispatchers.IO and start eagerly in viewModelScope.
 */
package com.braredor.model.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import com.braredor.model.viewmodel.address.list.AddressListFlows
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

class EventFlowViewModel : ViewModel() {

    /**
     * Stays null until the first input arrives, and filterNotNull hides that null from
     * transformInput. As a StateFlow it drops a value equal to the current one, so repeated
     * identical inputs don't re-trigger transformInput.
     */
    private val stateFlow = MutableStateFlow<BankAccountRepositoryConfig.PostParams?>(null)

    /**
     * Has no replay, so values emitted while nobody collects the holder's flow are lost.
     */
    private val eventFlow = MutableSharedFlow<BankAccountRepositoryConfig.PostParams>()

    fun observeInput(
        input: InputFlowSource
    ): OutputFlowHolder {
        val outputFlowHolder = object : OutputFlowHolder {
            override val flow = eventFlow
        }

        val inputFlow = input.flow

        // The shareIn result is dropped, but starting Eagerly in viewModelScope keeps this
        // collection running until the ViewModel is cleared.
        inputFlow
            .onEach {
                stateFlow.emit(it)
            }
            .flowOn(Dispatchers.IO)
            .shareIn(viewModelScope, SharingStarted.Eagerly)

        return outputFlowHolder
    }

    fun transformInput(
        input: QueryFlowSource,
    ) : SharedFlow<BankAccountRepositoryConfig.PostParams> {
        val stateSource = stateFlow.filterNotNull()
        val options = input.flow
        // combine waits until both sides have emitted once, then emits the latest state whenever
        // either emits; the Unit query only acts as a trigger.
        return combine(options, stateSource, { option, state ->
            state
        })
            .onEach {
                eventFlow.emit(it)
            }
            .flowOn(Dispatchers.IO)
            .shareIn(viewModelScope, SharingStarted.Eagerly)
    }

    interface InputFlowSource {
        val flow: Flow<BankAccountRepositoryConfig.PostParams>
    }

    interface QueryFlowSource {
        val flow: Flow<Unit>
    }

    interface OutputFlowHolder {
        val flow: Flow<BankAccountRepositoryConfig.PostParams>
    }
}
