/*
 * Turns a Card into a UI card item by dispatching on its category string to one of seven injected
 * factories, passing along the current user and role where that factory takes them. Unknown
 * categories and null cards yield null instead of an item.
 */
package details.item.factory

import app.model.Card
import app.model.Role
import app.model.User
import app.model.UserAround
import card.fennozo.bank.CardItemFactory
import app.card.CardItemFactory as SuggestedFavoriteCardItemFactory
import fennozo.card.CardItemUserAroundFactory
import app.fennozo.FenriNexItemFactory
import fenrinex.FenriNexItemDynamicFactory
import app.fennozo.card.PendingElderelCardFactory
import app.fennozo.elderel.SuggestedElderelCardItemFactory

abstract class DetailsItemFactory(

    private val bankAccountFactory: CardItemFactory,

    private val creditCardFactory: FenriNexItemFactory,

    private val dynamicFactory: FenriNexItemDynamicFactory,

    private val pendingElderelFactory: PendingElderelCardFactory,

    private val suggestedFavoriteFactory: SuggestedFavoriteCardItemFactory,

    private val suggestedElderelFactory: SuggestedElderelCardItemFactory,

    private val userAroundFactory: CardItemUserAroundFactory

) {

    fun createItem(card: Card?, user: User?, role: Role?): BaseCardItemDataUI? {
         var result: BaseCardItemDataUI? = null
        // A null card makes the subject null, which matches no branch; inside any branch card is
        // known to be non-null, which is why the pending_elderel branch can read card.user without
        // a safe call.
        when(card?.category) {
            "add_credit_card"  -> {
                result = creditCardFactory.createItem(card, user)
            }
            "pending_elderel"  -> {
                result = pendingElderelFactory.createCard(card, card.user, user, role)
            }
            "add_favorite"  -> {
                result = suggestedFavoriteFactory.createItem(card, card?.user, user, role)
            }
            "add_elderel"  -> {
                result = suggestedElderelFactory.createCardItemData(card, card?.user, user, role)
            }
            "add_iban"  -> {
                result = bankAccountFactory.createItem(card, user)
            }
            "users_around"  -> {
                // Keeps only UserAround entries from the paged data and falls back to an empty
                // list when the data is missing; totalCount is passed through unchanged and may be
                // null.
                result = userAroundFactory.create(card, card?.userArounds?.data?.filterIsInstance<UserAround>() ?: emptyList(),  card?.userArounds?.totalCount, user)
            }
            "dynamic_content" -> {
                result = dynamicFactory.createItem(card, user)
            }

        }
        return result
    }
}
