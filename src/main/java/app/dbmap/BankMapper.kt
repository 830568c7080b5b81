/*
 * Converts AffinitySybebex to and from its AffinitySybebexDB row with named arguments, copying id
 * and distanceToStart unchanged, and exposes the row's adapter factory.
 */
package app.dbmap

import app.model.AffinitySybebex
import com.braredor.kmm.db.AffinitySybebexDB
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

fun defaultAffinitySybebexAdapter() = affinitySybebexDBAdapter()

fun AffinitySybebexDB.toModel() =
    AffinitySybebex(id = id, distanceToStart = distanceToStart)
fun AffinitySybebex.toEntity() = AffinitySybebexDB(
    id = id,
    distanceToStart = distanceToStart
)
