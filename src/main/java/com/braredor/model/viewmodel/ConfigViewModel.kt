/*
 * Passes a selected config between two flow inputs. `observeConfig` copies each config value into
 * `selectionFlow`. Each time the address flow signals, `observeAddresses` takes the latest
 * non-null selection and writes it into `configFlow`, which the holder from `observeConfig`
 * exposes with nulls removed. Both pipelines are shared eagerly in `viewModelScope`, so they run
 * until the view model is cleared, even if nothing collects their results.
 */
package com.braredor.model.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import com.braredor.model.viewmodel.address.list.AddressListFlows
import com.braredor.model.viewmodel.address.list.AddressListFlows.withLatestFrom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

class ConfigViewModel: ViewModel() {

    interface AddressSource {
        val addressFlow: Flow<Unit>
    }
    interface ConfigStateHolder {
        val configStateFlow: Flow<BankAccountRepositoryConfig.DeleteParams?>
    }
    /**
     * Starts as null, and `filterNotNull` hides that value, so address signals before the first
     * real selection produce nothing.
     */
    private val selectionFlow = MutableStateFlow<BankAccountRepositoryConfig.DeleteParams?>(null)
    /**
     * Because this is a StateFlow, new collectors get the latest config right away, and a value
     * equal to the current one is not delivered again.
     */
    private val configFlow = MutableStateFlow<BankAccountRepositoryConfig.DeleteParams?>(null)


    /**
     * Each call starts another eager pipeline, so calling it twice makes every address signal
     * write to `configFlow` twice.
     */
    fun observeAddresses(
        input: AddressSource
    ): SharedFlow<BankAccountRepositoryConfig.DeleteParams?> {
        val selections = selectionFlow
            .filterNotNull()
        return input.addressFlow
            .withLatestFrom(selections) { _, selection ->
                selection
            }
            .onEach { configFlow.emit(it) }
            .flowOn(Dispatchers.IO)
            .shareIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
            )
    }

    interface ConfigSource {
        val configSource: Flow<BankAccountRepositoryConfig.DeleteParams?>
    }

    fun observeConfig(
        input: ConfigSource
    ): ConfigStateHolder {
        // Forwards the config source into selectionFlow for the lifetime of the view model
        input
            .configSource
            .onEach { selectionFlow.emit(it) }
            .flowOn(Dispatchers.IO)
            .shareIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
            )
        // The holder reads the shared `configFlow`, so it sees values sent by `observeAddresses`
        // whichever of the two methods was called first.
        return object : ConfigStateHolder {
            override val configStateFlow: Flow<BankAccountRepositoryConfig.DeleteParams?> = configFlow
                .filterNotNull()
        }
    }
}
