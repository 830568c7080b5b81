/*
 * Concrete card list factory that adds nothing beyond CardListUIFactory's constructor.
 */
package app.home.cards

import details.item.factory.DetailsItemFactory

class DefaultCardListUIFactory(cardDataUIFactory: DetailsItemFactory) :
    CardListUIFactory(cardDataUIFactory)
