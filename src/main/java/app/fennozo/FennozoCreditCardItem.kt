package app.fennozo

import app.dialog7.DialogAction
import card.CommonFenriNexIdDataUI
import details.item.factory.BaseCardItemDataUI
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonFenriNexItemCreditCardDataUI(
    override val commonCardIdDataUI: CommonFenriNexIdDataUI,
    val titleText: String,
    val buttonText: String,
    val buttonRoad: DialogAction.CreditCardGeneration,
) : BaseCardItemDataUI() {

    /**
     * Built once at construction, which works because commonCardIdDataUI is already assigned. E.g.
     * card id 42 gives "fennozo_card_item_credit_card_42".
     */
    private val cardId = "fennozo_card_item_credit_card_" + commonCardIdDataUI.cardId

    override val cacheKey: String
        get() = cardId
}
