/*
 * Turns a list of cards into one home cards item, keeping one card per category and letting
 * DetailsItemFactory build each entry.
 */
package app.home.cards

import app.model.Card
import app.model.Role
import app.model.User
import com.braredor.kmm.feature.home.sybebex.HomeItem
import details.item.factory.DetailsItemFactory

abstract class CardListUIFactory(
    private val cardDataUIFactory: DetailsItemFactory
) {
    fun createCardList(
        cards: List<Card>?,
        user: User?,
        role: Role?
    ): HomeItem.CardsItem? {
        // Only the first card of each category is shown
        val items = cards?.groupByCategory()
            ?.mapNotNull { (_, cardsList) ->
                cardsList.firstOrNull()
            }?.mapNotNull { card ->
                cardDataUIFactory.createItem(card, user, role)
            } ?: emptyList()

        // A null list, an empty list, or cards that all yield no item give null instead of an
        // empty cards item.
        if (items.isEmpty()) return null
        return HomeItem.CardsItem(items)
    }

    private fun List<Card>.groupByCategory(): Map<String, List<Card>> {
        // Cards with a null category share the empty-string group, so only one of them is shown.
        return groupBy { card -> card.category.orEmpty() }
    }
}
