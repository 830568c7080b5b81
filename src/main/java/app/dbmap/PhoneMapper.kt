/*
 * Converts ApplicationIntentFeed to and from its row. The row keeps only four list ids: soldeNor,
 * relationInCommon, other and home. Saving drops any loaded lists, and reading yields the ids with
 * every list null.
 */
package app.dbmap

import app.model.ApplicationIntentFeed
import com.braredor.kmm.db.ApplicationIntentFeedDB
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

fun defaultApplicationIntentFeedAdapter() = applicationIntentFeedDBAdapter()

/**
 * Only the four list id columns are stored, so each matching list field reads back null. The row
 * key is id.
 */
fun ApplicationIntentFeedDB.toModel() = ApplicationIntentFeed(
    id = id,
    otherApplicationIntents = null,
    soldeNorApplicationIntentsId = soldeNorApplicationIntentsId,
    soldeNorApplicationIntents = null,
    relationInCommonApplicationIntentsId = relationInCommonApplicationIntentsId,
    relationInCommonApplicationIntents= null,
    otherApplicationIntentsId = otherApplicationIntentsId,
    homeApplicationIntents = null,
    homeApplicationIntentsId = homeApplicationIntentsId,
)
/**
 * Any lists held on the model are discarded here and only their ids reach the row, so a save
 * followed by a read loses them and they must be reloaded through these ids.
 */
fun ApplicationIntentFeed.toEntity() = ApplicationIntentFeedDB(
    id = id,
    soldeNorApplicationIntentsId = soldeNorApplicationIntentsId,
    relationInCommonApplicationIntentsId = relationInCommonApplicationIntentsId,
    otherApplicationIntentsId = otherApplicationIntentsId,
    homeApplicationIntentsId = homeApplicationIntentsId,
)
