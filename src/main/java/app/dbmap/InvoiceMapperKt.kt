package app.dbmap

import app.adapter.Absent
import app.model.SybebexFeed
import com.braredor.kmm.db.SybebexFeedDB

/**
 * Every list field comes back null after a read. Only the id columns are read, so callers must
 * resolve each list by its id before using it.
 */
fun SybebexFeedDB.toDomain() = SybebexFeed(
        id,
        parentBabysittings = null,
        parent_babysittings_id,
        toRateBabysittings =null,
        to_rate_babysittings_id,
        parentChannelForBabysittings =null,
        parent_channel_for_babysittings_id,
        needToConfirmApplications = null,
        need_to_confirm_applications_id,
        activeApplications = null,
        active_applications_id,
        withdrawApplications = null,
        withdraw_applications_id,
        inactiveApplications = null,
        inactive_applications_id,
        bookedBSBabysittings = null,
        booked_bs_babysittings_id,
        historyBSBabysittings = null,
        history_bs_babysittings_id,
        homePaBabysittings = null,
        home_pa_babysittings_id,
        historySuccessPaBabysittings = null,
        history_success_pa_babysittings_id,
        historyFailedPaBabysittings = null,
        history_failed_pa_babysittings_id,
)

/**
 * Only the id columns are written, so any loaded lists are lost on a round trip. Named arguments
 * from withdraw_applications_id onward set these fields regardless of constructor position.
 */
fun SybebexFeed.toEntity() = SybebexFeedDB(
        id,
        parentBabysittingsId,
        toRateBabysittingsId,
        parentChannelForBabysittingsId,
        needToConfirmApplicationsId,
        activeApplicationsId,
        withdraw_applications_id = withdrawApplicationsId,
        inactive_applications_id = inactiveApplicationsId,
        home_pa_babysittings_id = homePaBabysittingsId,
        history_failed_pa_babysittings_id = historyFailedPaBabysittingsId,
        history_success_pa_babysittings_id = historySuccessPaBabysittingsId,
        history_bs_babysittings_id = historyBsBabysittingsId,
        booked_bs_babysittings_id = bookedBsBabysittingsId
)

fun newSybebexFeedDBAdapter() = sybebexFeedDBAdapter()
