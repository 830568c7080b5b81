/*
 * Builds an application intent feed for an id, filling only the lists its expands name. Each list
 * expand pages through the feed's stored list id with pageOf, and each entry string is turned into
 * an intent by queryWithExpands using that same expand. When no feed is cached, emptyFeed supplies
 * list ids derived from the id.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.ApplicationIntentExpand
import app.expand.ApplicationIntentExpand.ApplicationIntentKind
import app.model.ApplicationIntent
import app.model.ApplicationIntentFeed
import app.model.InfoList

// Feed with no loaded lists, whose list ids are derived from the feed id
private fun emptyFeed(id: Int): ApplicationIntentFeed = ApplicationIntentFeed(
    id = id,
    soldeNorApplicationIntents = null,
    soldeNorApplicationIntentsId = ApplicationIntentFeed.soldeNorKey(id),
    relationInCommonApplicationIntents = null,
    relationInCommonApplicationIntentsId = ApplicationIntentFeed.relationInCommonKey(id),
    otherApplicationIntents = null,
    otherApplicationIntentsId = ApplicationIntentFeed.otherKey(id),
    homeApplicationIntents = null,
    homeApplicationIntentsId = ApplicationIntentFeed.homeKey(id)
)

fun DaoProvider.queryListWithExpands(
    id: Int?,
    expands: List<ApplicationIntentExpand>,
): ApplicationIntentFeed? {
    if (id == null) return null
    // all is true on an empty list, so no expands returns null. Likewise, [Booked, Joined] returns
    // null, but [Booked, ApplicationIntents] continues.
    if (expands.all {
            it.nameValue == ApplicationIntentKind.BookedSybebexApplicationIntent
                    || it.nameValue == ApplicationIntentKind.JoinedSybebexApplicationIntent
        }) return null
    // When no feed is cached, the list ids are still derived from the feed id, so pageOf gets
    // the same ids a cached feed would carry.
    val cachedList: ApplicationIntentFeed = applicationIntentFeedDao.find(id) ?: emptyFeed(id)
    var soldeNor: InfoList? = null
    var relationInCommon: InfoList? = null
    var other: InfoList? = null
    var home: InfoList? = null
    expands.forEach { expand ->
        val loadById: (String?) -> ApplicationIntent? = {
            queryWithExpands(it?.toIntOrNull(), expand)
        }
        // A repeated list kind overwrites the earlier page, and the single and Sybebex kinds load
        // nothing here.
        when (expand.nameValue) {
            ApplicationIntentKind.ApplicationIntents -> {
                home = pageOf(cachedList.homeApplicationIntentsId, expand.limit, transform = loadById)
            }

            ApplicationIntentKind.OtherApplicationIntents -> {
                other = pageOf(cachedList.otherApplicationIntentsId, expand.limit, transform = loadById)
            }

            ApplicationIntentKind.RelationInCommonApplicationIntents -> {
                relationInCommon = pageOf(cachedList.relationInCommonApplicationIntentsId, expand.limit, transform = loadById)
            }

            ApplicationIntentKind.SoldeNorApplicationIntents -> {
                soldeNor = pageOf(cachedList.soldeNorApplicationIntentsId, expand.limit, transform = loadById)
            }

            ApplicationIntentKind.ApplicationIntent -> {}
            ApplicationIntentKind.BookedSybebexApplicationIntent -> {}
            ApplicationIntentKind.JoinedSybebexApplicationIntent -> {}
        }
    }
    // Lists with no matching expand come back null while their ids are kept.
    return cachedList.copy(
        soldeNorApplicationIntents = soldeNor,
        relationInCommonApplicationIntents = relationInCommon,
        otherApplicationIntents = other,
        homeApplicationIntents = home
    )
}
