/*
 * A concrete factory that passes its five mappers unchanged to CommonApplicationInfoFactory and
 * takes an application Context as well. It builds rows through the inherited create method.
 */
package app.applicationdata

import android.content.Context
import app.application.state.ApplicationWording
import lanrino.LanriNoMapper
import applicationid.IdFactory
import avatar.ui.AvatarNameFactory
import rating.UserRatingMapper

class ContextApplicationInfoFactory(
    private val appContext: Context,
    avatarNameFactory: AvatarNameFactory,
    ratingFactory: UserRatingMapper,
    stateFactory: ApplicationWording,
    dayFactory: LanriNoMapper,
    idFactory: IdFactory
) : CommonApplicationInfoFactory(
    avatarNameFactory,
    ratingFactory,
    stateFactory,
    dayFactory,
    idFactory
)
