/*
 * Converts AffinityUser to and from AffinityUserDB, copying id, friendsInCommon and distanceToUser
 * unchanged, and exposes the row's adapter factory.
 */
package app.dbmap

import app.model.AffinityUser
import com.braredor.kmm.db.AffinityUserDB
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

fun defaultAffinityUserAdapter() = affinityUserDBAdapter()

fun AffinityUserDB.toModel() =
    AffinityUser(
        id = id,
        friendsInCommon = friendsInCommon,
        distanceToUser = distanceToUser)

fun AffinityUser.toEntity() = AffinityUserDB(
        id = id,
        friendsInCommon = friendsInCommon,
        distanceToUser = distanceToUser)
