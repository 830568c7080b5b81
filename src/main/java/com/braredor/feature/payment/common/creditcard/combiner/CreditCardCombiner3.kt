/*
 * Turns several input streams into one stream of credit card UI state. Each field starts empty,
 * follows its source only while that source is enabled, and resets to empty when form data reaches
 * SUCCESS. The four fields are grouped into InputUI, then combined with form data and
 * isAlreadyExists and passed to the factory.
 */
package com.braredor.feature.payment.common.creditcard.combiner

import com.braredor.kmm.ui.UIStatus
import creditcard.CreditCardUiFactory
import creditcard.status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import app.payment.creditcard.CombinerInput

class CreditCardCombiner3(
    private val numberFactory: CreditCardUiFactory
) : CreditCardCombiner {

    fun combine(
        input: CombinerInput
    ): Flow<CreditCardUi> {
        val isAlreadyExists = mergeFlows(input.number, input.flags)

        // Emits an empty value whenever the form data reaches SUCCESS, clearing the fields.
        val resetFlow = input.number.filter { it.status == UIStatus.SUCCESS }.map { "" }

        // Starting with flowOf("") makes each field emit at once, so combine, which waits for a
        // value from every source, can produce UI before any input arrives; a disabled value is
        // dropped and the field keeps its last value.
        val numberFlow = merge(
            flowOf(""), input.resultFlag.filter { it.isEnabled }.map { it.value },
            resetFlow
        )
        val monthFlow =
            merge(flowOf(""), input.validity.filter { it.isEnabled }.map { it.value }, resetFlow)
        val yearFlow =
            merge(flowOf(""), input.expiry.filter { it.isEnabled }.map { it.value }, resetFlow)
        val cvcFlow =
            merge(flowOf(""), input.cvc.filter { it.isEnabled }.map { it.value }, resetFlow)
        // A new value from any source rebuilds the UI, and distinctUntilChanged drops any result
        // equal to the previous one.
        return combine(
            combine(
                numberFlow, monthFlow, yearFlow, cvcFlow
            ) { number, month, year, cvc ->
                InputUI(
                    number = number, expMonth = month, expYear = year, cvc = cvc
                )
            },
            input.number,
            isAlreadyExists
        ) { inputs, formData, valid ->
            numberFactory.createCreditCardUiFromState(
                number = inputs.number,
                month = inputs.expMonth,
                year = inputs.expYear,
                cvc = inputs.cvc,
                formData = formData,
                alreadyExists = valid
            )
        }.distinctUntilChanged()
    }

    /**
     * Groups the four field strings so the inner combine yields a single value.
     */
    private data class InputUI(
        val number: String,
        val expMonth: String,
        val expYear: String,
        val cvc: String,
    )
}
