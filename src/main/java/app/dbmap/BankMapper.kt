package app.dbmap

import app.model.AffinitySybebex
import com.braredor.kmm.db.AffinitySybebexDB
import g4.a_2

fun defaultAffinitySybebexAdapter() =
    AffinitySybebexDB.AffinitySybebexDBAdapter(id = a_2)

/**
 * Only id and distanceToStart are stored, so a round trip keeps everything.
 */
fun AffinitySybebexDB.toModel() =
    AffinitySybebex(id = id, distanceToStart = distanceToStart)
fun AffinitySybebex.toEntity() = AffinitySybebexDB(
    id = id,
    distanceToStart = distanceToStart
)
