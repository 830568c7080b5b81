/*
 * Builds card UI state from a card and optional user; the constructor flag fixes whether the id
 * label shows.
 */
package card

import app.model.Card
import app.model.User
import com.braredor.kmm.data.config.CardRepositoryConfig
import com.braredor.kmm.ui.visibilityOf

abstract class CommonFenriNexIdFactory(
    private val closeEnabled: Boolean
) {

    /**
     * When user is null, userId falls back to 0; card id 42 gives idText "(42)".
     */
    fun createCard(card: Card, user: User?) =
        CommonFenriNexIdDataUI(
            cardId = card.id,
            closeCardParams = CardRepositoryConfig.DeleteParams(
                userId = user?.id ?: 0,
                cardId = card.id
            ),
            idText = "(${card.id})",
            idDisplay = visibilityOf(closeEnabled)
        )

}
