package app.dbmap

import app.adapter.Absent
import app.model.SybebexFeed
import com.braredor.kmm.db.SybebexFeedDB

/**
 * bookedBSBabysittingsId and the four fields after it read the Bs and Pa row columns, so renaming
 * either side means keeping these pairs matched.
 */
fun SybebexFeedDB.toDomain() = SybebexFeed(
        id = id,
        parentBabysittings = null,
        parentBabysittingsId = parentBabysittingsId,
        toRateBabysittings = null,
        toRateBabysittingsId = toRateBabysittingsId,
        parentChannelForBabysittings = null,
        parentChannelForBabysittingsId = parentChannelForBabysittingsId,
        needToConfirmApplications = null,
        needToConfirmApplicationsId = needToConfirmApplicationsId,
        activeApplications = null,
        activeApplicationsId = activeApplicationsId,
        withdrawApplications = null,
        withdrawApplicationsId = withdrawApplicationsId,
        inactiveApplications = null,
        inactiveApplicationsId = inactiveApplicationsId,
        bookedBSBabysittings = null,
        bookedBSBabysittingsId = bookedBsBabysittingsId,
        historyBSBabysittings = null,
        historyBSBabysittingsId = historyBsBabysittingsId,
        homePABabysittings = null,
        homePABabysittingsId = homePaBabysittingsId,
        historySuccessPABabysittings = null,
        historySuccessPABabysittingsId = historySuccessPaBabysittingsId,
        historyFailedPABabysittings = null,
        historyFailedPABabysittingsId = historyFailedPaBabysittingsId,
)

fun SybebexFeed.toEntity() = SybebexFeedDB(
        id = id,
        parentBabysittingsId = parentBabysittingsId,
        toRateBabysittingsId = toRateBabysittingsId,
        parentChannelForBabysittingsId = parentChannelForBabysittingsId,
        needToConfirmApplicationsId = needToConfirmApplicationsId,
        activeApplicationsId = activeApplicationsId,
        withdrawApplicationsId = withdrawApplicationsId,
        inactiveApplicationsId = inactiveApplicationsId,
        homePaBabysittingsId = homePABabysittingsId,
        historyFailedPaBabysittingsId = historyFailedPABabysittingsId,
        historySuccessPaBabysittingsId = historySuccessPABabysittingsId,
        historyBsBabysittingsId = historyBSBabysittingsId,
        bookedBsBabysittingsId = bookedBSBabysittingsId,
)

fun newSybebexFeedDBAdapter() = sybebexFeedDBAdapter()
