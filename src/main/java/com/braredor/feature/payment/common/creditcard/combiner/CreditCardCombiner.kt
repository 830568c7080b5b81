/*
 * Turns credit card form states and modify-confirm clicks into a Boolean modify flag. A click sets
 * the flag to true, and a form state whose brand status is SUCCESS sets it back to false. The
 * logic is a default interface method, so implementers such as CreditCardCombinerImpl inherit it.
 */
package com.braredor.feature.payment.common.creditcard.combiner

import com.braredor.kmm.feature.payment.common.creditcard.CreditCardFormData
import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

interface CreditCardCombiner {

    fun combineModifyConfirm(
        stateProxy: Flow<CreditCardFormData>,
        modifyConfirmCreditCardActionUI: Flow<Unit>,
    ): Flow<Boolean> {
        // Leaves the modify state once the card has been validated successfully
        val buttonCreditCardAddValidation =
            stateProxy.map { it.brand }
                .filter { it == UIStatus.SUCCESS }
                .map { false }

        val challengeModifyManual = modifyConfirmCreditCardActionUI.map { true }

        // Because of flowOf(false), the flag starts as false. Values then pass on as they arrive,
        // and repeats are dropped. For example, false, true, true, false comes out as false, true,
        // false.
        return merge(
            flowOf(false),
            challengeModifyManual,
            buttonCreditCardAddValidation
        )
            .distinctUntilChanged()
    }
}
