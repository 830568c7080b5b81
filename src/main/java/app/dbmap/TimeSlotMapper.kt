package app.dbmap

import app.model.AffinityUser
import com.braredor.kmm.db.AffinityUserDB
import g4.a_2

fun defaultAffinityUserAdapter() =
    AffinityUserDB.AffinityUserDBAdapter(id = a_2, distanceToUser = a_2)

/**
 * The row id is the user id. friendsInCommon is stored without an adapter.
 */
fun AffinityUserDB.toModel() =
    AffinityUser(
        userId = id,
        friendsInCommon = friendsInCommon,
        distanceToUser = distanceToUser,
    )

fun AffinityUser.toEntity() = AffinityUserDB(
    id = userId,
    friendsInCommon = friendsInCommon,
    distanceToUser = distanceToUser,
)
