/*
 * Adapts the supplied source flows into the GenerationOutputs that CreditCardGenerationViewModel
 * exposes, running each source's upstream work on Dispatchers.Default. Only cvcErrorFlow is turned
 * into a StateFlow shared in the view model's scope.
 */
package com.braredor.feature.payment.creditcard.generation

import androidx.lifecycle.viewModelScope
import creditcard2.CreditCardToolbarDataFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class GenerationFlows(
    amountsSource: Flow<Int>,
    viewModel: CreditCardGenerationViewModel,
    resultsSource: Flow<*>,
    errorsSource: Flow<*>,
    cardsSource: Flow<*>,
    stateSource: Flow<*>,
    numberSource: Flow<*>,
) : CreditCardGenerationViewModel.GenerationOutputs {
    /**
     * Starts collecting at construction and stays active for the life of viewModelScope; readers
     * see 1 until amountsSource emits its first value.
     */
    override val cvcErrorFlow: StateFlow<Int> = amountsSource.flowOn(Dispatchers.Default)
        .stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, 1)

    private val card: Flow<*> = resultsSource.flowOn(Dispatchers.Default)
    override val expiryErrorFlow: Flow<*>
        get() = card

    /**
     * The toolbar data is built once at construction from the application, so every collector
     * receives that same single value.
     */
    override val toolbarDataFlow: Flow<*> =
        flowOf(CreditCardToolbarDataFactory.create(viewModel.getApplication())).flowOn(Dispatchers.Default)

    private val number: Flow<*> = errorsSource.flowOn(Dispatchers.Default)
    override val numberErrorFlow: Flow<*>
        get() = number

    override val loadingFlow: Flow<*> = cardsSource.flowOn(Dispatchers.Default)

    private val errorStatus: Flow<*> = stateSource.flowOn(Dispatchers.Default)
    override val holderErrorFlow: Flow<*>
        get() = errorStatus

    override val submitFlow: Flow<*> = numberSource.flowOn(Dispatchers.Default)
}
