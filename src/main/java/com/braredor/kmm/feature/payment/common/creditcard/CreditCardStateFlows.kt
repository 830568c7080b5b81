/*
 * Wraps five card-field input flows so each is collected upstream on the dispatcher from
 * Dispatchers.asDispatcher(), and exposes them through the CreditCardState getters. The wrapping
 * happens once, at construction, so every call to a getter returns the same flow instance.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

class CreditCardStateFlows(
    holderNameFlow: Flow<Any?>,
    expiryFlow: Flow<Any?>,
    cvcFlow: Flow<Any?>,
    saveCardFlow: Flow<Any?>,
    cardNumberFlow: Flow<Any?>,
) : CreditCardContract.CreditCardState {

    private val holderName = holderNameFlow.flowOn(Dispatchers.asDispatcher())
    private val expiry = expiryFlow.flowOn(Dispatchers.asDispatcher())
    private val cvc = cvcFlow.flowOn(Dispatchers.asDispatcher())
    /**
     * Only save-card and card-number drop nulls; holder name, expiry and cvc pass null on to
     * collectors.
     */
    private val saveCard = saveCardFlow.filterNotNull().flowOn(Dispatchers.asDispatcher())
    private val cardNumber = cardNumberFlow.filterNotNull().flowOn(Dispatchers.asDispatcher())

    override fun getHolderName(): Flow<Any?> {
        return holderName
    }

    override fun getExpiry(): Flow<Any?> {
        return expiry
    }

    override fun getSaveCard(): Flow<Any?> {
        return saveCard
    }

    override fun getCardNumber(): Flow<Any?> {
        return cardNumber
    }

    override fun getCvc(): Flow<Any?> {
        return cvc
    }
}
