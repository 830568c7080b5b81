/*
 * Converts the AffinityApplication model to and from its AffinityApplicationDB row, copying id and
 * distanceToStart each way, and exposes the row's adapter factory.
 */
package app.dbmap

import app.model.AffinityApplication
import com.braredor.kmm.db.AffinityApplicationDB
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

fun defaultAffinityApplicationAdapter() = affinityApplicationDBAdapter()

fun AffinityApplicationDB.toModel() =
    AffinityApplication(id, distanceToStart)
fun AffinityApplication.toEntity() =
    AffinityApplicationDB(id, distanceToStart)
