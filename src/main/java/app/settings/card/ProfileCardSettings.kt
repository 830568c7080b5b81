/*
 * Concrete profile card; passes the edit and show factories through to CardProfileSettings, which
 * does all the building.
 */
package app.settings.card

import profile.ProfileEditFactory
import profile.ProfileShowFactory

class ProfileCardSettings(
    cardProfileEditFactory: ProfileEditFactory,
    cardProfileShowFactory: ProfileShowFactory,
) : CardProfileSettings(
    cardProfileEditFactory = cardProfileEditFactory,
    cardProfileShowFactory = cardProfileShowFactory
)
