/*
 * Turns each incoming InfoRequest into a two-item list of first and last name and forwards it
 * downstream. The contract's language is read again on every emission, so a language change
 * affects only values that arrive later.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import app.locale.Language
import model.InfoRequest
import kotlinx.coroutines.flow.FlowCollector

class CardNameListCollector(
    private val collector: FlowCollector<List<String?>>,
    private val contract: CreditCardContract
) : FlowCollector<InfoRequest> {

    override suspend fun emit(value: InfoRequest) {
        // English and Japanese put lastName first, so firstName "A" and lastName "B" give ["B",
        // "A"], while the other listed languages give ["A", "B"].
        val order: List<String?> = when (contract.state.language) {
            Language.Greek,
            Language.Turkish,
            Language.Chinese,
            Language.Dutch,
            Language.Danish,
            Language.Swedish,
            Language.Finnish,
            Language.Arabic,
            Language.German,
            Language.Italian,
            Language.Norwegian,
            Language.Portuguese,
            Language.Spanish,
            Language.French -> listOf(value.firstName, value.lastName)

            Language.English, Language.Japanese -> listOf(value.lastName, value.firstName)
        }
        collector.emit(order)
    }
}
