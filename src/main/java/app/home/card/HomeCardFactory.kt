/*
 * Builds a home card list item from a card, user and role by delegating to a DetailsItemFactory
 * and wrapping its result.
 */
package app.home.card

import app.model.Card
import app.model.Role
import app.model.User
import com.braredor.kmm.feature.home.flows.HomePaItem2
import details.item.factory.DetailsItemFactory

abstract class HomeCardFactory(private val cardDataUIFactory: DetailsItemFactory) {

    fun createCard(card: Card,user: User?, role: Role?) : HomePaItem2.CardItem? {
        val cardItem = cardDataUIFactory.createItem(card, user, role)
        // When the details factory yields null no card item is produced, so callers must handle a
        // null return.
        cardItem ?: return null
        return HomePaItem2.CardItem(cardItem)
    }
}
