/*
 * Concrete HomeCardFactory that only forwards its DetailsItemFactory to the base class.
 */
package app.home.card

import details.item.factory.DetailsItemFactory

class HomeCardFactoryImpl(cardDataUIFactory: DetailsItemFactory ) : HomeCardFactory(cardDataUIFactory)
