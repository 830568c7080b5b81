package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.SybebexExpand
import model.Babysitting
import app.model.SybebexFeed
import app.model.InfoList

/**
 * Builds an unsaved feed for this id. Every list is null, but each list id is derived from the
 * same id through its key function, so the page lookups below still get a key to read.
 */
private fun createDefault(id: Int): SybebexFeed {
    return SybebexFeed(
        id,
        parentBabysittings = null,
        parentBabysittingsId = SybebexFeed.parentBabysittingsKey(id),
        toRateBabysittings = null,
        toRateBabysittingsId = SybebexFeed.historyToRateBabysittingsKey(id),
        parentChannelForBabysittings = null,
        parentChannelForBabysittingsId = SybebexFeed.parentChannelForBabysittingsKey(id),
        needToConfirmApplications = null,
        needToConfirmApplicationsId = SybebexFeed.needToConfirmApplicationsKey(id),
        activeApplications = null,
        activeApplicationsId = SybebexFeed.activeApplicationsKey(id),
        withdrawApplications = null,
        withdrawApplicationsId = SybebexFeed.withdrawApplicationsKey(id),
        inactiveApplications = null,
        inactiveApplicationsId = SybebexFeed.inactiveApplicationsKey(id),
        bookedBsBabysittings = null,
        bookedBsBabysittingsId = SybebexFeed.bookedBsBabysittingsKey(id),
        historyBsBabysittings = null,
        historyBsBabysittingsId = SybebexFeed.historyBsBabysittingsKey(id),
        homePaBabysittings = null,
        homePaBabysittingsId = SybebexFeed.homePaBabysittingsKey(id),
        historySuccessPaBabysittings = null,
        historySuccessPaBabysittingsId = SybebexFeed.historySuccessPaBabysittingsKey(id),
        historyFailedPaBabysittings = null,
        historyFailedPaBabysittingsId = SybebexFeed.historyFailedPaBabysittingsKey(id)
    )
}

/**
 * Returns null when the id is null or no expands are given. Otherwise it returns the feed with
 * only the lists named in expands loaded; every other list is passed on as null.
 */
fun DaoProvider.querySybebexFeed(
    id: Int?,
    expands: List<SybebexExpand>
): SybebexFeed? {
    id ?: return null
    // An empty expands list returns null rather than a bare feed, even when a stored row exists
    // for this id.
    if (expands.isEmpty()) return null
    // A missing row falls back to the default feed, so past this line the result is never null.
    val db = sybebexFeedDao().getById(id) ?: createDefault(id)
    // Each list stays null unless its filter appears in expands.
    var parentBabysittings: InfoList<Babysitting>? = null
    var toRateBabysittings: InfoList<Babysitting>? = null
    var parentChannelForBabysittings: InfoList<Babysitting>? = null
    var needToConfirmApplications: InfoList<Babysitting>? = null
    var activeApplications: InfoList<Babysitting>? = null
    var withdrawApplications: InfoList<Babysitting>? = null
    var inactiveApplications: InfoList<Babysitting>? = null
    var bookedBsBabysittings: InfoList<Babysitting>? = null
    var historyBsBabysittings: InfoList<Babysitting>? = null
    var homePaBabysittings: InfoList<Babysitting>? = null
    var historySuccessPaBabysittings: InfoList<Babysitting>? = null
    var historyFailedPaBabysittings: InfoList<Babysitting>? = null
    // If the same filter appears twice, the later expand overwrites the earlier page, so its limit
    // is the one that counts.
    expands.forEach { expand ->

        val queryExpanded = { mId: String? ->
            loadById(mId?.toIntOrNull(), expand)
        }

        when (expand.nameValue) {
            // Each branch reads its page under the list id stored on the feed row, or the derived
            // key when the default was used, and takes its size from that expand's limit.
            SybebexExpand.ApplicationFilter.ParentBabysittings -> {
                parentBabysittings = this.pageOf(
                    db.parentBabysittingsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.ApplicationFilter.BabysittingsToRate -> {
                toRateBabysittings = this.pageOf(
                    db.toRateBabysittingsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.ApplicationFilter.ParentChannelForBabysittings -> {
                parentChannelForBabysittings = this.pageOf(
                    db.parentChannelForBabysittingsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.ApplicationFilter.NeedToConfirmApplications -> {
                needToConfirmApplications = this.pageOf(
                    db.needToConfirmApplicationsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.ApplicationFilter.ActiveApplications -> {
                activeApplications = this.pageOf(
                    db.activeApplicationsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.ApplicationFilter.WithdrawApplications -> {
                withdrawApplications = this.pageOf(
                    db.withdrawApplicationsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.ApplicationFilter.InactivesApplications -> {
                inactiveApplications = this.pageOf(
                    db.inactiveApplicationsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.ApplicationFilter.BookedBsBabysittings -> {
                bookedBsBabysittings = this.pageOf(
                    db.bookedBsBabysittingsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.ApplicationFilter.HistoryBsBabysittings -> {
                historyBsBabysittings = this.pageOf(
                    db.historyBsBabysittingsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.ApplicationFilter.HomePaBabysittings -> {
                homePaBabysittings = this.pageOf(
                    db.homePaBabysittingsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.ApplicationFilter.HistorySuccessPaBabysittings -> {
                historySuccessPaBabysittings = this.pageOf(
                    db.historySuccessPaBabysittingsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.ApplicationFilter.HistoryFailPaBabysittings -> {
                historyFailedPaBabysittings = this.pageOf(
                    db.historyFailedPaBabysittingsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.ApplicationFilter.Babysitting -> {
                // no feed list to load for this filter
            }
        }
    }
    // Every list variable is passed, null ones included, so lists that were not requested in this
    // call are handed to copyWith as null.
    val copyOf = db.copyWith(
        parentBabysittings = parentBabysittings,
        toRateBabysittings = toRateBabysittings,
        parentChannelForBabysittings = parentChannelForBabysittings,
        needToConfirmApplications = needToConfirmApplications,
        activeApplications = activeApplications,
        withdrawApplications = withdrawApplications,
        inactiveApplications = inactiveApplications,
        bookedBsBabysittings = bookedBsBabysittings,
        historyBsBabysittings = historyBsBabysittings,
        homePaBabysittings = homePaBabysittings,
        historySuccessPaBabysittings = historySuccessPaBabysittings,
        historyFailedPaBabysittings = historyFailedPaBabysittings
    )
    return copyOf
}
