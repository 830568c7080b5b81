/*
 * Builds a failed-history list entry for one sybebex from three injected helpers: the summary
 * formatter produces the cover, the day factory produces the day entries, and the item factory
 * produces the duplicate action. The returned item carries the sybebex's id and end time next to
 * those three parts.
 */
package app.history.fail2

import app.sybebex.summary.CommonSybebexCoverDataUI as SybebexCoverDataUI
import app.sybebex.summary.SybebexSummaryFormatter
import app.fennozo.sybebex.SybebexDayFactory
import app.history.duplicate.ItemFactory
import app.model.Sybebex
import app.model.User
import com.braredor.kmm.feature.history.history.pa.fail.FailedHistoryItem

abstract class FailedHistoryFactory(
    private val coverFactory: SybebexSummaryFormatter,
    private val dayFactory: SybebexDayFactory,
    private val duplicateFactory: ItemFactory,
) {
    fun createFailedHistoryItem(
        sybebex: Sybebex,
        user: User?,
    ): FailedHistoryItem.Sybebex {
        // Null when there is no booked application intent, and that null is handed to the
        // formatter unchanged.
        val application = sybebex.bookedApplicationIntent?.application
        // The cover uses the illustration source with address info, and it shows details and tag
        // dialogs but no picture dialog.
        val cover =
            coverFactory.buildSummary(
                sybebex,
                application,
                user,
                SybebexCoverDataUI.CoverSource.SybebexIllu,
                SybebexCoverDataUI.CoverInfo.AddressInfo,
                withDetails = true,
                withPictureDialog = false,
                withTagDialogs = true,
            )
        // Day entries come only from the sybebex's own weekDays.
        val days = dayFactory.createDays(sybebex, sybebex.weekDays)
        val duplicate =
            duplicateFactory.createItem(
                sybebex.sybebexId,
                sybebex.categoryId,
            )

        // The same sybebexId keys both this item and its duplicate action.
        return FailedHistoryItem.Sybebex(
            sybebexId = sybebex.sybebexId,
            localEndTime = sybebex.endTime,
            coverDataUI = cover,
            dayDataUI = days,
            duplicateDataUI = duplicate,
        )
    }
}
