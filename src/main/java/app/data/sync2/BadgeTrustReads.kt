package app.data.sync2

import app.dao.DaoProvider
import app.expand.BadgeTrustExpand
import app.expand.UserExpand
import app.model.BadgeTrust
import com.braredor.kmm.data.config.BadgeRepositoryConfig
import com.braredor.kmm.db.query.queryUser

/** The stored badge trust of the requested user, through the user's badgeTrustId, with the front expand. */
internal fun DaoProvider.storedBadgeTrust(params: BadgeRepositoryConfig.GetParam): BadgeTrust? =
    queryUser(
        params.userId,
        UserExpand(badgeTrust = params.expand.front as BadgeTrustExpand, nameValue = UserExpand.RelationType.User)
    )?.badgeTrust
