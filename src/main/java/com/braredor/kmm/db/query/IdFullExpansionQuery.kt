/*
 * Loads one application by id and attaches only the related records its expand list asks for, each
 * read through its own query helper, then returns a copy of the stored row with those fields set.
 * Null expands are dropped and duplicates removed before the loop. Relations the application
 * cannot load are handed to ExpandGuard.checkSupported. The object gives callers an entry point
 * taking a generic expand.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.AffinityApplicationExpand
import app.expand.ApplicationExpand
import app.expand.SybebexExpand
import app.expand.UserExpand
import app.expand.WeekDayExpand
import app.history.count.PropertyHistoryCount
import app.model.AffinityApplication
import app.model.Application2
import app.model.Sybebex
import app.model.InfoList
import app.model.User

fun DaoProvider.queryApplication(
    id: Int?,
    expands: ApplicationExpand,
): Application2? {
    if (id == null) return null
    val model = applicationDao.findById(id) ?: return null
    // Each stays null unless its expand is present, so the returned copy also clears these fields
    // for relations that were not requested.
    var applicationAffinity: AffinityApplication? = null
    var sybebex: Sybebex? = null
    var babysitter: User? = null
    var weekDays: InfoList? = null

    // Equal expands run once; two unequal expands of the same kind both run, and the later
    // assignment wins.
    expands.expands.filterNotNull().distinct().forEach {
        when (it) {
            is AffinityApplicationExpand -> {
                applicationAffinity = findExpanded(
                    model.applicationAffinityId,
                    expands = it
                )
            }

            is SybebexExpand -> {
                sybebex = querySybebex(model.sybebexId, expands = it)
            }

            is UserExpand -> when (it.nameValue) {
                // Only the Babysitter relation maps to a column of the application (babysitterId);
                // every other relation type goes to the guard.
                UserExpand.RelationType.Babysitter -> {
                    babysitter = queryUser(model.babysitterId, expands = it)
                }

                UserExpand.RelationType.User,
                UserExpand.RelationType.AddressBookFriends,
                UserExpand.RelationType.BabysitterForApplication,
                UserExpand.RelationType.CommonFriends,
                UserExpand.RelationType.EnterpriseFriends,
                UserExpand.RelationType.FacebookFriends,
                UserExpand.RelationType.FavoriteBabysitters,
                UserExpand.RelationType.FavoriteParents,
                UserExpand.RelationType.Friends,
                UserExpand.RelationType.Godchildren,
                UserExpand.RelationType.Godparents,
                UserExpand.RelationType.LastBabysitterViewers,
                UserExpand.RelationType.Parent,
                UserExpand.RelationType.PendingGodchildren,
                UserExpand.RelationType.PendingGodparents,
                UserExpand.RelationType.SuggestedGodchildren -> ExpandGuard.checkSupported(it)
            }

            is WeekDayExpand -> {
                // No pagination is passed, so the page holds the first limit ids of the stored
                // list; each id is parsed as an Int, null when it is not one, before loadExpanded.
                weekDays = pageOf(
                    id = model.weekDaysId,
                    limit = it.limit
                ) { id ->
                    loadExpanded(id?.toIntOrNull(), expands = it)
                }
            }

            // A column of the application row itself (is_applicant_in_solde_nor), nothing to load
            is PropertyHistoryCount -> Unit

            // Any other relation is not loaded for applications
            else -> {
                ExpandGuard.checkSupported(it)
            }
        }
    }

    // copy keeps every other field of the stored row unchanged.
    return model.copy(
        applicationAffinity = applicationAffinity,
        sybebex = sybebex,
        babysitter = babysitter,
        weekDays = weekDays
    )
}

/** The facade form the repository getters call: `IdFullExpansionQuery.loadExpanded(daoProvider, id, expand)`. */
object IdFullExpansionQuery {
    /**
     * The cast throws when expand is null or not an ApplicationExpand.
     */
    fun loadExpanded(daoProvider: app.dao.DaoProvider, id: Number?, expand: app.expand.Expand?) =
        daoProvider.queryApplication(id?.toInt(), expand as app.expand.ApplicationExpand)
}
