/*
 * Assembles a bank-account card item from a card and an optional user. Subclasses supply the
 * wording, and the injected factory builds the shared card data. The button action is always the
 * home-card variant.
 */
package card.fennozo.bank

import app.dialog7.DialogAction
import app.model.Card
import app.model.User
import card.CommonFenriNexIdFactory

abstract class CardItemFactory(
    private val commonCardIdDataUIFactory: CommonFenriNexIdFactory
) {
    fun createItem(card: Card, user: User?): BankAccountCardItem {
        val wording = createWording()
        val commonCardData = commonCardIdDataUIFactory.createCard(card, user)
        return BankAccountCardItem(commonCardData,
            wording.titleText,
            wording.buttonText,
            DialogAction.BankAccountFromDialog.BankAccountFromHomeCard)
    }

    abstract fun createWording(): Wording

    data class Wording(
        val titleText: String,
        val buttonText: String
    )
}
