/*
 * Saves a sybebex feed for a single filter. The expand's nameValue picks which one of the feed's
 * lists is stored. Each entry in that list goes through upsertSybebex, and any other name value is
 * passed to checkSupported. The feed row itself is then updated or inserted by id, whichever
 * filter was chosen. Unlike the day saver, the feed calls mergeEntries without pagination.
 */
package com.braredor.kmm.db.update

import com.braredor.kmm.db.query.ExpandGuard.checkSupported
import app.dao.DaoProvider
import app.expand.SybebexExpand
import app.expand.SybebexExpand.NameValue
import app.model.SybebexFeed
import app.model.Sybebex

fun DaoProvider.upsertSybebexFeed(sybebexFeed: SybebexFeed?, expands: SybebexExpand) {
    if (sybebexFeed == null) return

    val dao = sybebexFeedDao
    val id = sybebexFeed.id
    // The filter is read once, and one branch runs per call, so the lists that were not selected
    // are left untouched in the store.
    val filterExpand = expands.nameValue
    // Only the list matching the requested filter is stored.
    when (filterExpand) {
        // Each sybebex in the chosen list is upserted with the same expands the feed was
        // given, so nested relations follow the same request.
        NameValue.ParentBabysittings -> mergeEntries(sybebexFeed.parentBabysittings) { entity -> upsertSybebex(entity as Sybebex?, expands) }
        // The BabysittingsToRate filter reads the list named toRateBabysittings, so the filter
        // name and the list name differ here.
        NameValue.BabysittingsToRate -> mergeEntries(sybebexFeed.toRateBabysittings) { entity -> upsertSybebex(entity as Sybebex?, expands) }
        NameValue.ParentChannelForBabysittings -> mergeEntries(sybebexFeed.parentChannelForBabysittings) { entity -> upsertSybebex(entity as Sybebex?, expands) }
        NameValue.NeedToConfirmApplications -> mergeEntries(sybebexFeed.needToConfirmApplications) { entity -> upsertSybebex(entity as Sybebex?, expands) }
        NameValue.ActiveApplications -> mergeEntries(sybebexFeed.activeApplications) { entity -> upsertSybebex(entity as Sybebex?, expands) }
        NameValue.WithdrawApplications -> mergeEntries(sybebexFeed.withdrawApplications) { entity -> upsertSybebex(entity as Sybebex?, expands) }
        NameValue.InactivesApplications -> mergeEntries(sybebexFeed.inactiveApplications) { entity -> upsertSybebex(entity as Sybebex?, expands) }
        NameValue.BookedBSBabysittings -> mergeEntries(sybebexFeed.bookedBSBabysittings) { entity -> upsertSybebex(entity as Sybebex?, expands) }
        NameValue.HistoryBSBabysittings -> mergeEntries(sybebexFeed.historyBSBabysittings) { entity -> upsertSybebex(entity as Sybebex?, expands) }
        NameValue.HomePABabysittings -> mergeEntries(sybebexFeed.homePABabysittings) { entity -> upsertSybebex(entity as Sybebex?, expands) }
        NameValue.HistorySuccessPABabysittings -> mergeEntries(sybebexFeed.historySuccessPABabysittings) { entity -> upsertSybebex(entity as Sybebex?, expands) }
        // HistoryFailPABabysittings reads historyFailedPABabysittings, another case where the
        // property name does not match the filter name.
        NameValue.HistoryFailPABabysittings -> mergeEntries(sybebexFeed.historyFailedPABabysittings) { entity -> upsertSybebex(entity as Sybebex?, expands) }
        else -> checkSupported(expands)
    }
    // The row is written after its entries; a feed whose filter fell through to checkSupported
    // still reaches this write if that call returns.
    if (dao.findById(id) != null) {
        dao.update(sybebexFeed.copy())
    } else {
        dao.insert(sybebexFeed)
    }
}
