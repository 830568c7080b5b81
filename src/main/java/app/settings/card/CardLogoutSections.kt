/*
 * Logout section builder that only forwards its factory to the base class.
 */
package app.settings.card

import app.title.CardLogoutFactory

class CardLogoutSections(cardLogoutFactory: CardLogoutFactory) : CardLogoutSectionsBase(cardLogoutFactory)
