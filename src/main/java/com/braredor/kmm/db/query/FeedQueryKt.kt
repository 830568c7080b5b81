/*
 * A SybebexFeed is assembled for one id, with only the feed lists named by the requested expands
 * filled in. The stored feed row is used when present. Otherwise createDefault builds one whose
 * list key fields come from SybebexFeed's key functions of that id. Each expand picks one list by
 * its nameValue and pages it with pageOf, using that list's key, the expand's limit, and a
 * transform that loads each entry through querySybebex with the same expand. The collected lists
 * are then set on the row with copy.
 */
package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.expand.SybebexExpand
import model.Babysitting
import app.model.SybebexFeed
import app.model.InfoList

/**
 * This builds the feed used when no row is stored for the id. All twelve list fields are null, and
 * each list id field holds the key SybebexFeed derives from the id, so pageOf below still gets a
 * key for every list.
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
        bookedBSBabysittings = null,
        bookedBSBabysittingsId = SybebexFeed.bookedBSBabysittingsKey(id),
        historyBSBabysittings = null,
        historyBSBabysittingsId = SybebexFeed.historyBSBabysittingsKey(id),
        homePABabysittings = null,
        homePABabysittingsId = SybebexFeed.homePABabysittingsKey(id),
        historySuccessPABabysittings = null,
        historySuccessPABabysittingsId = SybebexFeed.historySuccessPABabysittingsKey(id),
        historyFailedPABabysittings = null,
        historyFailedPABabysittingsId = SybebexFeed.historyFailedPABabysittingsKey(id)
    )
}

fun DaoProvider.querySybebexFeed(
    id: Int?,
    expands: List<SybebexExpand>
): SybebexFeed? {
    // A null id returns null before any dao access.
    id ?: return null
    // An empty expand list also returns null, even when a feed row exists for this id. A caller
    // must request at least one expand to get a feed back.
    if (expands.isEmpty()) return null
    // A missing row does not end the call: createDefault(id) is used instead, so a non-null id
    // with a non-empty expand list returns a feed rather than null.
    val db = sybebexFeedDao().getById(id) ?: createDefault(id)
    // Each list starts null and is set only by the branch matching its nameValue. A list not named
    // by any expand stays null in the result.
    var parentBabysittings: InfoList? = null
    var toRateBabysittings: InfoList? = null
    var parentChannelForBabysittings: InfoList? = null
    var needToConfirmApplications: InfoList? = null
    var activeApplications: InfoList? = null
    var withdrawApplications: InfoList? = null
    var inactiveApplications: InfoList? = null
    var bookedBSBabysittings: InfoList? = null
    var historyBSBabysittings: InfoList? = null
    var homePABabysittings: InfoList? = null
    var historySuccessPABabysittings: InfoList? = null
    var historyFailedPABabysittings: InfoList? = null
    // Expands are handled in list order. If two share a nameValue, the later pageOf result
    // replaces the earlier one, so the later limit is the one that counts.
    expands.forEach { expand ->

        val queryExpanded = { mId: String? ->
            querySybebex(mId?.toIntOrNull(), expand)
        }

        // The transform above is rebuilt for each expand and parses every stored id string with
        // toIntOrNull. A null or non-numeric id therefore reaches querySybebex as null, and that
        // call receives the same expand that chose the list.
        when (expand.nameValue) {
            SybebexExpand.NameValue.ParentBabysittings -> {
                // pageOf gets the stored key for this list rather than list contents. From
                // createDefault, that key is SybebexFeed.parentBabysittingsKey(id).
                parentBabysittings = this.pageOf(
                    db.parentBabysittingsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.NameValue.BabysittingsToRate -> {
                // In createDefault, the key for this list comes from historyToRateBabysittingsKey;
                // here it is selected by BabysittingsToRate.
                toRateBabysittings = this.pageOf(
                    db.toRateBabysittingsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.NameValue.ParentChannelForBabysittings -> {
                parentChannelForBabysittings = this.pageOf(
                    db.parentChannelForBabysittingsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.NameValue.NeedToConfirmApplications -> {
                needToConfirmApplications = this.pageOf(
                    db.needToConfirmApplicationsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.NameValue.ActiveApplications -> {
                activeApplications = this.pageOf(
                    db.activeApplicationsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.NameValue.WithdrawApplications -> {
                withdrawApplications = this.pageOf(
                    db.withdrawApplicationsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.NameValue.InactivesApplications -> {
                // The value InactivesApplications fills the inactiveApplications field from
                // inactiveApplicationsId.
                inactiveApplications = this.pageOf(
                    db.inactiveApplicationsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.NameValue.BookedBSBabysittings -> {
                bookedBSBabysittings = this.pageOf(
                    db.bookedBSBabysittingsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.NameValue.HistoryBSBabysittings -> {
                historyBSBabysittings = this.pageOf(
                    db.historyBSBabysittingsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.NameValue.HomePABabysittings -> {
                homePABabysittings = this.pageOf(
                    db.homePABabysittingsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.NameValue.HistorySuccessPABabysittings -> {
                historySuccessPABabysittings = this.pageOf(
                    db.historySuccessPABabysittingsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            SybebexExpand.NameValue.HistoryFailPABabysittings -> {
                // The value HistoryFailPABabysittings writes into historyFailedPABabysittings,
                // using historyFailedPABabysittingsId.
                historyFailedPABabysittings = this.pageOf(
                    db.historyFailedPABabysittingsId,
                    expand.limit,
                    transform = queryExpanded
                )
            }

            // An expand list holding only this value passes the emptiness check above, so the
            // caller gets the row with every list null.
            SybebexExpand.NameValue.Sybebex -> {
                // no feed list to load for this filter
            }
        }
    }
    // Every list variable is passed, null ones included, so lists that were not requested in this
    // call are handed to copy as null.
    return db.copy(
        parentBabysittings = parentBabysittings,
        toRateBabysittings = toRateBabysittings,
        parentChannelForBabysittings = parentChannelForBabysittings,
        needToConfirmApplications = needToConfirmApplications,
        activeApplications = activeApplications,
        withdrawApplications = withdrawApplications,
        inactiveApplications = inactiveApplications,
        bookedBSBabysittings = bookedBSBabysittings,
        historyBSBabysittings = historyBSBabysittings,
        homePABabysittings = homePABabysittings,
        historySuccessPABabysittings = historySuccessPABabysittings,
        historyFailedPABabysittings = historyFailedPABabysittings
    )
}
