package app.dbmap

import app.model.ApplicationIntentFeed
import com.braredor.kmm.db.ApplicationIntentFeedDB
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

fun defaultApplicationIntentFeedAdapter() = applicationIntentFeedDBAdapter()

/**
 * Only the four list id columns are stored, so each matching list field reads back null. The row
 * key is applicationIntentFeedId, not id.
 */
fun ApplicationIntentFeedDB.toModel() = ApplicationIntentFeed(
    identifier = applicationIntentFeedId,
    otherApplicationIntents = null,
    soldeNorApplicationIntentsId = soldeNorApplicationIntentsId,
    soldeNorApplicationIntents = null,
    relationInCommonApplicationIntentsId = relationInCommonApplicationIntentsId,
    relationInCommonApplicationIntents= null,
    otherApplicationIntentsId = otherApplicationIntentsId,
    homeApplicationIntents = null,
    homeApplicationIntentsId = homeApplicationIntentsId,
)
fun ApplicationIntentFeed.toEntity() = ApplicationIntentFeedDB(
    applicationIntentFeedId = identifier,
    soldeNorApplicationIntentsId = soldeNorApplicationIntentsId,
    relationInCommonApplicationIntentsId = relationInCommonApplicationIntentsId,
    otherApplicationIntentsId = otherApplicationIntentsId,
    homeApplicationIntentsId = homeApplicationIntentsId,
)
