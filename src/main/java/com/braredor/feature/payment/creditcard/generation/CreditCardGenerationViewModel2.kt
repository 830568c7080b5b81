/*
 * Runs one coroutine per event flow and passes each element of that flow to a card repository
 * call. Nothing is buffered or shared between the four collectors, so their calls can interleave
 * in any order.
 */
package com.braredor.feature.payment.creditcard.generation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import creditcard.repository.CreditCardRepository
import com.braredor.kmm.data.config.CardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class CreditCardGenerationViewModel2(
    private val creditCardRepository: CreditCardRepository,
    application: Application,
) : AndroidViewModel(application) {

    // Forwards each input flow to the repository; returns the job of the last collector.
    fun generate(input: CreditCardFlows): Job {
        // Each collector runs on Dispatchers.IO in viewModelScope until its flow completes or the
        // view model is cleared; calling generate again starts four more.
        viewModelScope.launch(context = Dispatchers.IO) {
            input.detailEvents().collect {
                creditCardRepository.fetchCard(it)
            }
        }
        viewModelScope.launch(context = Dispatchers.IO) {
            input.errorEvents().collect {
                creditCardRepository.createCard(it)
            }
        }
        viewModelScope.launch(context = Dispatchers.IO) {
            input.billingEvents().collect {
                creditCardRepository.updateCard(it)
            }
        }
        // Only this job reaches the caller, so cancelling it stops delete forwarding alone.
        return viewModelScope.launch(context = Dispatchers.IO) {
            input.actionEvents().collect {
                creditCardRepository.deleteCard(it)
            }
        }
    }

    /**
     * Detail events feed fetchCard and error events feed createCard.
     */
    interface CreditCardFlows {
        fun billingEvents(): Flow<CardConfig.CardUpdateParams>
        fun detailEvents(): Flow<CardConfig.BillingEvent>
        fun actionEvents(): Flow<CardConfig.ActionEvent>
        fun errorEvents(): Flow<CardConfig.CardCreateParams>
    }
}
