package app.dbmap

import app.model.AffinityApplication
import com.braredor.kmm.db.AffinityApplicationDB
import g4.a_2

fun defaultAffinityApplicationAdapter() =
    AffinityApplicationDB.AffinityApplicationDBAdapter(id = a_2)

/**
 * Arguments are positional, so this relies on constructor parameter order: id first, then
 * distanceToStart.
 */
fun AffinityApplicationDB.toModel() =
    AffinityApplication(id, distanceToStart)
fun AffinityApplication.toEntity() =
    AffinityApplicationDB(id, distanceToStart)
