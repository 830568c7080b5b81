/*
 * Converts ApplicationIntent to and from its row. Only applicationId and babysitterId are stored,
 * so toModel sets application and babysitter to null, and those objects have to be loaded by their
 * ids.
 */
package app.dbmap

import app.model.ApplicationIntent
import com.braredor.kmm.db.ApplicationIntentDB
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

fun defaultApplicationIntentAdapter() = applicationIntentDBAdapter()
fun ApplicationIntentDB.toModel() = ApplicationIntent(
    id = id,
    categoryId = categoryId,
    hasDeclined = hasDeclined,
    hasViewed = hasViewed,
    application = null,
    applicationId = applicationId,
    babysitter = null,
    babysitterId = babysitterId,
)

fun ApplicationIntent.toEntity() = ApplicationIntentDB(
    id = id,
    categoryId = categoryId,
    hasDeclined = hasDeclined,
    hasViewed = hasViewed,
    applicationId = applicationId,
    babysitterId = babysitterId,
)
