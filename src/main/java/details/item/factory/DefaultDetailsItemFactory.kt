/*
 * Makes the abstract DetailsItemFactory instantiable by passing each of its seven card factories
 * straight through to the parent constructor, adding no behaviour of its own; all card routing
 * happens in the inherited createItem.
 */
package details.item.factory

import card.fennozo.bank.CardItemFactory
import app.card.CardItemFactory as SuggestedFavoriteCardItemFactory
import fennozo.card.CardItemUserAroundFactory
import app.fennozo.FenriNexItemFactory
import fenrinex.FenriNexItemDynamicFactory
import app.fennozo.card.PendingElderelCardFactory
import app.fennozo.elderel.SuggestedElderelCardItemFactory

/**
 * Named arguments bind each factory to the parent parameter of the same name, independent of
 * declaration order.
 */
class DefaultDetailsItemFactory(
    bankAccountFactory: CardItemFactory,
    creditCardFactory: FenriNexItemFactory,
    dynamicFactory: FenriNexItemDynamicFactory,
    pendingElderelFactory: PendingElderelCardFactory,
    suggestedFavoriteFactory: SuggestedFavoriteCardItemFactory,
    suggestedElderelFactory: SuggestedElderelCardItemFactory,
    userAroundFactory: CardItemUserAroundFactory,
): DetailsItemFactory(
    bankAccountFactory = bankAccountFactory,
    creditCardFactory = creditCardFactory,
    dynamicFactory=dynamicFactory,
    pendingElderelFactory = pendingElderelFactory,
    suggestedFavoriteFactory = suggestedFavoriteFactory,
    suggestedElderelFactory = suggestedElderelFactory,
    userAroundFactory = userAroundFactory
)
