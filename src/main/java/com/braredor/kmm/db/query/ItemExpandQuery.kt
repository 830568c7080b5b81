/*
 * Loads a cached application intent by id and fills in its application and babysitter from the
 * requested expands. Each ApplicationExpand or UserExpand runs a nested query on the intent's
 * stored foreign id. Review and Subscription expands only go through ExpandGuard.checkSupported,
 * and other kinds are ignored. The object form turns a generic Number and Expand into the typed
 * call.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.ApplicationExpand
import app.expand.ApplicationIntentExpand
import app.expand.ReviewExpand
import app.expand.SubscriptionExpand
import app.expand.UserExpand
import app.model.Application2
import app.model.ApplicationIntent
import app.model.User

fun DaoProvider.queryWithExpands(
    id: Int?,
    expands: ApplicationIntentExpand,
): ApplicationIntent? {
    if (id == null) return null
    val cachedItem = applicationIntentDao.find(id) ?: return null
    var application: Application2? = null
    var babysitter: User? = null
    // If two expands of the same kind are present, the later one's result replaces the earlier
    // one.
    expands.expands.toList().forEach { expand ->
        when (expand) {
            is ApplicationExpand -> {
                application = queryApplication(cachedItem.applicationId, expand)
            }

            is UserExpand -> {
                babysitter = queryUser(cachedItem.babysitterId, expand)
            }

            is ReviewExpand, is SubscriptionExpand -> {
                ExpandGuard.checkSupported(expand)
            }

            else -> {}
        }
    }
    // A relation with no matching expand is set to null, even if the cached copy held a value.
    return cachedItem.copy(
        application = application,
        babysitter = babysitter
    )
}

/** The facade form the repository getters call: `ItemExpandQuery.queryWithExpands(daoProvider, id, expand)`. */
object ItemExpandQuery {
    /**
     * A fractional id is truncated by toInt, so 3.9 becomes 3, and a null or differently typed
     * expand makes the cast throw.
     */
    fun queryWithExpands(daoProvider: app.dao.DaoProvider, id: Number?, expand: app.expand.Expand?) =
        daoProvider.queryWithExpands(id?.toInt(), expand as app.expand.ApplicationIntentExpand)
}
