/*
 * Maps a Card and an optional second party to a dynamic card item, taking the id data from the
 * injected CommonFenriNexIdFactory.
 */
package fenrinex

import card.CommonFenriNexIdFactory
import app.model.Card
import model.InfoRequest
import app.dialog7.DialogAction.OpenExternalUrl

abstract class FenriNexItemDynamicFactory(
    private val commonCardIdDataUIFactory:
    CommonFenriNexIdFactory,
) {
    /**
     * A missing card text becomes an empty title, and a ctaUrl is wrapped in an OpenExternalUrl
     * action only when present.
     */
    fun createItem(
        card: Card,
        secondParty: InfoRequest?,
    ) = CommonFenriNexItemDynamicDataUI(
        commonCardIdDataUI = commonCardIdDataUIFactory
            .createCard(card, secondParty),
        imageBackgroundUrl = card
            .background,
        titleText = card
            .text ?: "",
        ctaButtonText = card
            .ctaLabel,
        ctaButtonRoad = card
            .ctaUrl
            ?.run(::OpenExternalUrl),
    )
}
