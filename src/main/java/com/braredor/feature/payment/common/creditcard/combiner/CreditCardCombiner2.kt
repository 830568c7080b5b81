/*
 * Builds a stream of name-field states for a card form by merging several name-text sources,
 * pairing the text with a submitting flag, form data, validity and a card label, and passing the
 * latest of each to nameFactory.createFilledInput. Repeated equal results are dropped.
 */
package com.braredor.feature.payment.common.creditcard.combiner

import app.payment.creditcard.CombinerInput
import app.payment.creditcard5.CreditCardNameInputData
import app.payment.creditcard5.CreditCardNameInputFactory
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardFormData
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.util.withLatestFrom
import com.braredor.manager.StripePaymentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

class CreditCardCombiner2(
    private val nameFactory: CreditCardNameInputFactory,
    private val stripeClient: StripePaymentManager,
) : CreditCardCombiner {

    fun combine(input: CombinerInput): Flow<CreditCardNameInputData> {
        val isFormValid = mergeFlows(input.formData, input.flags)

        // Clears the name once the form data reports success
        val cleared = input.formData
            .filter { it.brand == UIStatus.SUCCESS }
            .map { "" }

        // Name rebuilt from the latest form data whenever the form becomes invalid
        val customerModified = isFormValid.filter { !it }
            .withLatestFrom(input.formData) { _, formData -> formData }
            .map { listOf(it?.addressLine1, it?.postalCode) }
            .map { it.joinToString(" ") }
            .distinctUntilChanged()

        // The false seed lets the outer combine emit before input.submitting does, since combine
        // waits until every source has emitted once.
        val submitting = merge(flowOf(false), input.submitting)

        // There is no seed here, so nothing is output until one of these sources emits. Empty
        // parts are dropped from the first source: an address of "1 Main St" with no postal code
        // gives "1 Main St". take(1) keeps only the first non-empty result.
        val walletInput = merge(
            input.formData
                .map { listOf(it.addressLine1, it.postalCode).filterNot { part -> part.isNullOrEmpty() } }
                .filter { it.isNotEmpty() }
                .map { it.joinToString(" ") }
                .take(1),
            input.gate.filter { it.isUserInteraction }
                .map { it.value },
            customerModified,
            cleared,
        )

        // The null seed means a missing label never holds back output.
        val label = merge(
            flowOf(null),
            input.cardConfigs.map { stripeClient.getLabel(it) }
        )

        // The arguments go in this order: name text, submitting flag, label, form data, validity
        // and false.
        return combine(
            combine(submitting, walletInput) { flag, name -> Pair(flag, name) },
            input.formData,
            isFormValid,
            label
        ) { pair, formData, valid, cardLabel ->
            nameFactory.createFilledInput(
                pair.second,
                pair.first,
                cardLabel,
                formData,
                valid,
                false
            )
        }
            .distinctUntilChanged()
    }

}
