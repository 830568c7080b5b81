package app.fennozo.sybebex2

import app.account.hasRecord
import app.account.isPrimaryFlag
import app.account.isQuaternaryFlag
import app.account.isQuinaryFlag
import app.account.isSecondaryFlag
import app.account.isTertiaryFlag
import app.dialog7.DialogAction
import app.model.Sybebex
import com.braredor.kmm.feature.fennozo.common.sybebex.calendar.CalendarItemFactory
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.visibilityOf

abstract class SybebexStateFactory(
    private val calendarFactory: CalendarItemFactory,
) {

    fun createState(
        sybebex: Sybebex,
        status: UIStatus?,
    ): SybebexStateDataUI {
        // Action flags map from sybebex.actions: tertiary is cancel, quinary is report,
        // quaternary is review, primary is rebook and secondary is archive. Application and
        // babysitter ids are null when there is no booked application intent.
        val actionsDialog = DialogAction.ActionsDialog(
            sybebexId = sybebex.sybebexId,
            categoryId = sybebex.categoryId,
            startTime = sybebex.localStartTime,
            nextStartTime = sybebex.nextLocalStartTime,
            endTime = sybebex.localEndTime,
            hasRecord = sybebex.hasRecord(),
            isCancelEnabled = sybebex.actions.isTertiaryFlag,
            isReportEnabled = sybebex.actions.isQuinaryFlag,
            isLeaveReviewEnabled = sybebex.actions.isQuaternaryFlag,
            isRebookEnabled = sybebex.actions.isPrimaryFlag,
            isArchiveEnabled = sybebex.actions.isSecondaryFlag,
            bookedApplicationId = sybebex.bookedApplicationIntent?.applicationId,
            babysitterId = sybebex.bookedApplicationIntent?.babysitterId,
            sybebexToAddToCalendar = calendarFactory.createFallbackItem(sybebex).calendarEvent,
        )
        // The loader shows only for LOADING. A null status hides it.
        val loadDisplay = visibilityOf(
            isVisible = status == UIStatus.LOADING
        )
        // The edit entry is always visible, whatever the status.
        return SybebexStateDataUI(
            editDisplay = Display.VISIBLE,
            editRoad = actionsDialog,
            loadDisplay = loadDisplay,
        )
    }
}
