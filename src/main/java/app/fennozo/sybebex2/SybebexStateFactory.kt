/*
 * Turns a Sybebex model and an optional UI status into a SybebexStateDataUI. The sybebex fields
 * and its action flags fill a DialogAction.ActionsDialog, the calendar factory supplies that
 * dialog's calendarRoad, and the status decides only whether the loading indicator shows.
 * Subclasses only choose the CalendarItemFactory.
 */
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

    /**
     * isBooked comes from hasRecord, and the calendar road is taken from a whole fallback item
     * that createFallbackItem builds for the same sybebex on every call.
     */
    fun createState(
        sybebex: Sybebex,
        status: UIStatus?,
    ): SybebexStateDataUI {
        // Option flags map from sybebex.sybebexAction: tertiary is edit, quinary is unbook,
        // quaternary is end, primary is delete and secondary is duplicate. Application and
        // babysitter ids are null when there is no booked application intent.
        val actionsDialog = DialogAction.ActionsDialog(
            sybebexId = sybebex.sybebexId,
            categoryId = sybebex.categoryId,
            localStartTime = sybebex.localStartTime,
            nextLocalStartTime = sybebex.nextLocalStartTime,
            localEndTime = sybebex.localEndTime,
            isBooked = sybebex.hasRecord(),
            hasOptionEdit = sybebex.sybebexAction.isTertiaryFlag(),
            hasOptionUnbook = sybebex.sybebexAction.isQuinaryFlag(),
            hasOptionEnd = sybebex.sybebexAction.isQuaternaryFlag(),
            hasOptionDelete = sybebex.sybebexAction.isPrimaryFlag(),
            hasOptionDuplicate = sybebex.sybebexAction.isSecondaryFlag(),
            applicationId = sybebex.bookedApplicationIntent?.applicationId,
            babysitterId = sybebex.bookedApplicationIntent?.babysitterId,
            calendarRoad = calendarFactory.createFallbackItem(sybebex).calendarRoad,
        )
        // Only UIStatus.LOADING gives a visible loader; a null status or any other status gets
        // whatever visibilityOf returns for false.
        val loadDisplay = visibilityOf(
            visible = status == UIStatus.LOADING
        )
        // The edit part is visible in every state this method builds, whatever the action flags
        // say.
        return SybebexStateDataUI(
            editDisplay = Display.VISIBLE,
            editRoad = actionsDialog,
            loadDisplay = loadDisplay,
        )
    }
}
