package com.braredor.kmm.feature.payment.common.creditcard

import app.locale.Language
import model.InfoRequest
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects an [InfoRequest] and transforms it into an ordered list of card names.
 * The order of firstName and lastName may be swapped depending on the selected [Language] in the [contract].
 */
class CardNameOrderCollector(
    private val collector: FlowCollector<List<String?>>,
    private val contract: CreditCardContract,
) : FlowCollector<InfoRequest?> {

    override suspend fun emit(value: InfoRequest?) {
        // Language is read on each emission, so a change only affects later values. With no else
        // branch, a new Language entry will not compile until it is placed here.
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
            Language.French -> listOf(value?.firstName, value?.lastName)

            // Last name first: firstName "Ann" and lastName "Lee" give ["Lee", "Ann"].
            Language.English, Language.Japanese -> listOf(value?.lastName, value?.firstName)
        }
        // Always exactly two entries; a null request gives [null, null].
        collector.emit(order)
    }
}
