/*
 * Wires seven input streams to repository calls and runs each one on the IO dispatcher inside the
 * view model's scope. The caller supplies a SettleFlows whose streams carry untyped values. The
 * extension functions below narrow each stream to the parameter type its repository call takes and
 * drop anything else. buildSettleFlows then attaches that call to every value that passes. The
 * returned jobs let a caller cancel single streams, and all of them stop when viewModelScope is
 * cleared.
 */
package com.braredor.feature.payment.payment.post.settle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sybebex.repository.SybebexRepository
import creditcard.repository.CreditCardRepository
import app.payment.repository.PaymentIntentRepository2
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PaymentSettleViewModel2(
    private val sybebexRepository: SybebexRepository,
    private val creditCardRepository: CreditCardRepository,
    private val paymentIntentRepository: PaymentIntentRepository2
) : ViewModel() {

    /**
     * Each call starts a new set of collectors, so calling this twice makes every passing value
     * reach its repository call once per set.
     */
    fun buildSettleFlows(input: SettleFlows): List<Job> {
        // flowOn moves the upstream, including the onEach repository calls, onto Dispatchers.IO.
        // launchIn starts collection at once and returns the Job. Streams run independently, so no
        // order holds between calls from different streams.
        return listOf(
            input.getSybebexFlow().onEach { sybebexRepository.putTime(it) },
            input.getPaymentIntentFlow().onEach { paymentIntentRepository.postFree(it) },
            input.getPaymentCardFlow().onEach { paymentIntentRepository.get(it) },
            input.getTransactionFlow().onEach { paymentIntentRepository.postSybebex(it) },
            input.getFeeFlow().onEach { paymentIntentRepository.putSybebex(it) },
            input.getCreditCardFlow().onEach { creditCardRepository.createCard(it) },
            input.getCardFormFlow().onEach { creditCardRepository.updateCard(it) }
        ).map { it.flowOn(Dispatchers.IO).launchIn(viewModelScope) }
    }

    /**
     * Every stream is Flow<Any>. A value whose type does not match the matching getter is dropped
     * without error.
     */
    interface SettleFlows {
        /**
         * Its PaymentIntentGetParam values go to paymentIntentRepository.get.
         */
        val paymentCardFlow: Flow<Any>
        val cardFormFlow: Flow<Any>
        val paymentIntentFlow: Flow<Any>
        val sybebexFlow: Flow<Any>
        /**
         * Its PostPaymentIntentSybebexParams values go to postSybebex.
         */
        val transactionFlow: Flow<Any>
        /**
         * Its PutPaymentIntentSybebexParams values go to putSybebex.
         */
        val feeFlow: Flow<Any>
        val creditCardFlow: Flow<Any>
    }
}

// Each stream of SettleFlows as the repository call it drives takes it.
fun PaymentSettleViewModel2.SettleFlows.getPaymentCardFlow(): Flow<RepositoryConfigDefaults.PaymentIntentGetParam> = paymentCardFlow.filterIsInstance()
/**
 * For example, a CardCreateParams sent on cardFormFlow never reaches updateCard, because only
 * CardUpdateParams pass here.
 */
fun PaymentSettleViewModel2.SettleFlows.getCardFormFlow(): Flow<CardConfig.CardUpdateParams> = cardFormFlow.filterIsInstance()
fun PaymentSettleViewModel2.SettleFlows.getPaymentIntentFlow(): Flow<RepositoryConfigDefaults.PostPaymentIntentFreeParams> = paymentIntentFlow.filterIsInstance()
fun PaymentSettleViewModel2.SettleFlows.getSybebexFlow(): Flow<SybebexRepositoryConfig.PutTimeParams> = sybebexFlow.filterIsInstance()
fun PaymentSettleViewModel2.SettleFlows.getTransactionFlow(): Flow<RepositoryConfigDefaults.PostPaymentIntentSybebexParams> = transactionFlow.filterIsInstance()
fun PaymentSettleViewModel2.SettleFlows.getFeeFlow(): Flow<RepositoryConfigDefaults.PutPaymentIntentSybebexParams> = feeFlow.filterIsInstance()
fun PaymentSettleViewModel2.SettleFlows.getCreditCardFlow(): Flow<CardConfig.CardCreateParams> = creditCardFlow.filterIsInstance()
