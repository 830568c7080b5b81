/*
 * Builds a credit card item from a Card and an optional parent user: the id data comes from
 * CommonFenriNexIdFactory, the texts from the subclass's createWording, and the button gets a new
 * CreditCardGeneration action.
 */
package app.fennozo

import card.CommonFenriNexIdFactory
import app.dialog7.DialogAction
import app.model.Card
import app.model.User

abstract class FenriNexItemFactory(
    private val commonCardIdDataUIFactory: CommonFenriNexIdFactory,
) {

    fun createItem(
        card: Card,
        parent: User?,
    ): CommonFenriNexItemCreditCardDataUI {
        // The wording is fetched anew for each item, not cached.
        val wording = createWording()
        return CommonFenriNexItemCreditCardDataUI(
            commonCardIdDataUI = commonCardIdDataUIFactory.createCard(card, parent),
            titleText = wording.titleText,
            buttonText = wording.buttonText,
            buttonRoad = DialogAction.CreditCardGeneration()
        )
    }


    abstract fun createWording(): Wording

    data class Wording(
        val titleText: String,
        val buttonText: String,
    )
}
