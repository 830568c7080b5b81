/*
 * Turns either a dialog route or a Sybebex into the same ActionDialog, so both entry points must
 * fill the same fields by matching rules. Each one resolves the category and derives the cover
 * image and status from it. It then formats the period through the abstract range formatters and
 * pairs each visibility flag with a button label and the route that button opens. The subclass
 * supplies every string. The DateFormatter only formats single dates and times, which the subclass
 * then joins.
 */
package sybebex.action

import app.account.SybebexCoverType
import app.account.SybebexType
import app.account.SybebexType.Holiday as HOLIDAY
import app.account.SybebexType.Punctual as PUNCTUAL
import app.account.SybebexType.Recurrent as RECURRENT
import app.account.SybebexType.Tutoring as TUTORING
import app.account.Period
import app.account.getCoverCategory
import app.account.hasRecord
import app.account.isPrimaryFlag
import app.account.isQuaternaryFlag
import app.account.isQuinaryFlag
import app.account.isSecondaryFlag
import app.account.isTertiaryFlag
import app.sybebex.summary.CommonSybebexCoverDataUI as SybebexCoverDataUI
import app.dialog7.DialogAction
import app.model.Sybebex
import com.braredor.kmm.feature.sybebex.action.ActionDialog
import com.braredor.kmm.feature.fennozo.common.sybebex.calendar.CalendarItemFactory
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.ui.Display.HIDDEN
import com.braredor.kmm.ui.Display.VISIBLE
import com.braredor.kmm.ui.visibilityOf

/**
 * Builds the ActionDialog model for the sybebex action sheet, either from a dialog route or
 * from a Sybebex. Platform subclasses supply the labels and the date-range formatting.
 */
abstract class SybebexActionMapper(
    private val calendarFactory: CalendarItemFactory,
    private val dateFactory: DateFormatter
) {

    /**
     * Giving a road, generates a ActionDialog used for rendering the content
     */
    fun fromRoad(road: DialogAction.ActionsDialog): ActionDialog {

        // The calendar entry is offered only for punctual and holiday items that are booked.
        // Recurrent, tutoring and unknown codes (fromCode giving null) always hide it.
        val visibleCalendar = when (road.categoryId.let { SybebexType.fromCode(it) }) {

            PUNCTUAL, HOLIDAY -> visibilityOf(road.isBooked)
            RECURRENT, TUTORING, null -> HIDDEN
        }

        // True when the sheet would otherwise have no actions: no calendar entry and none of the
        // edit, unbook, end or delete options. The duplicate option is not part of this check.
        val hiddenActionInfo = visibleCalendar != VISIBLE &&
                !road.hasOptionEdit &&
                !road.hasOptionUnbook &&
                !road.hasOptionEnd &&
                !road.hasOptionDelete

        val category = road.categoryId.let { SybebexType.fromCode(it) }
        // The cover type, and with it the illustration, depends on the category together with the
        // local start and end times.
        val type = SybebexCoverType.resolve(category, road.localStartTime, road.localEndTime)
        val imageData = SybebexCoverDataUI.ImageDataUI.IlluImage(type)

        val status = getStatusLabel(category)
        val period = getPeriod(road)

        // An unbook route needs both the application id and the babysitter id. If either is
        // missing, the note button gets no route. The non-null assertions rely on the check just
        // above.
        val unbookRoad = if (road.applicationId != null && road.babysitterId != null) {
            DialogAction.SybebexActionUnbookDialog(
                sybebexId = road.sybebexId,
                applicationId = road.applicationId!!,
                userId = road.babysitterId!!
            )
        } else {
            null
        }

        // Field names do not describe the routes they carry. The delete option drives
        // visibleTutoringAction, whose durationRoad opens the delete dialog. Duplicate pairs with
        // acceptRoad, edit with cancelRoad, end with declineRoad and unbook with noteRoad. When
        // changing one of these, keep each flag, label and route together.
        return ActionDialog(
            image = imageData,
            status = status,
            period = period,
            visibleCalendar = visibleCalendar,
            startButton = ButtonState.NormalButtonState(startLabel),
            calendarRoad = road.calendarRoad,
            visibleTutoringAction = visibilityOf(road.hasOptionDelete),
            durationButton = ButtonState.NormalButtonState(durationLabel),
            durationRoad = DialogAction.SybebexActionDeleteDialog(
                road.sybebexId
            ),
            visibleRecurrenceAction = visibilityOf(road.hasOptionDuplicate),
            acceptButton = ButtonState.NormalButtonState(acceptLabel),
            acceptRoad = DialogAction.DuplicateRoute(
                road.sybebexId,
                road.categoryId
            ),
            visibleHolidayAction = visibilityOf(road.hasOptionEdit),
            cancelButton = ButtonState.NormalButtonState(cancelLabel),
            cancelRoad = DialogAction.EditRoute(
                bookingId = road.sybebexId,
                categoryId = road.categoryId
            ),
            visiblePunctualAction = visibilityOf(hiddenActionInfo),
            editButton = ButtonState.NormalButtonState(editLabel),
            visibleBookedWarning = visibilityOf(road.hasOptionEnd),
            declineButton = ButtonState.NormalButtonState(declineLabel),
            declineRoad = DialogAction.SybebexActionEndDialog(
                road.sybebexId
            ),
            visibleAppliedWarning = visibilityOf(road.hasOptionUnbook),
            noteButton = ButtonState.NormalButtonState(noteLabel),
            noteRoad = unbookRoad,
            endButton = ButtonState.NormalButtonState(endLabel)
        )
    }

    /**
     * Period.fromRoad chooses between a short and a long period. A short one renders as weekday,
     * day and month plus start and end time, and a long one as two plain dates. Both go through
     * the subclass formatters.
     */
    private fun getPeriod(road: DialogAction.ActionsDialog): String {
        return Period.fromRoad(road).let {
            when (it) {
                is Period.ShortPeriod -> {
                    formatDateTimeRange(
                        startDateFormatted = dateFactory.formatWeekdayDayMonth(it.startDay),
                        startTimeFormatted = dateFactory.formatTime(it.startHour),
                        endTimeFormatted = dateFactory.formatTime(it.endHour)
                    )
                }
                is Period.LongPeriod -> {
                    formatDateRange(
                        startDateFormatted = dateFactory.formatDate(it.startDay),
                        endDateFormatted = dateFactory.formatDate(it.endDay)
                    )
                }
            }
        }
    }

    /**
     * Builds the same model as fromRoad from a Sybebex. The five action flags take the place
     * of the route's option booleans.
     */
    fun fromSybebex(sybebex: Sybebex): ActionDialog {
        // This is a var because it is cleared further down for categories where the recorded state
        // must not count. visibleCalendar reads it before that happens.
        var visibleInfoTitle = sybebex.hasRecord()

        // These five flags take the place of the route options in fromRoad. Judging by the fields
        // each one drives below, primary stands for delete, secondary for duplicate, tertiary for
        // edit, quaternary for end and quinary for unbook.
        val visiblePunctual = sybebex.sybebexAction.isPrimaryFlag()
        val visibleRecurrence = sybebex.sybebexAction.isSecondaryFlag()
        val visibleHoliday = sybebex.sybebexAction.isTertiaryFlag()
        val visibleTutoring = sybebex.sybebexAction.isQuaternaryFlag()
        val visibleInfo = sybebex.sybebexAction.isQuinaryFlag()

        val category = sybebex.getCoverCategory()
        val visibleCalendar = when (category) {
            PUNCTUAL, HOLIDAY -> visibilityOf(visibleInfoTitle)
            RECURRENT, TUTORING, null -> HIDDEN
        }

        // Only its calendarRoad is used. It is created even when the calendar is hidden.
        val calendarFallback = calendarFactory.createFallbackItem(sybebex)

        // The recorded state only counts for punctual and holiday babysittings
        when (sybebex.getCoverCategory()) {
            PUNCTUAL, HOLIDAY -> {
            }

            // Clearing here does not change visibleCalendar, which is already hidden for these
            // categories. It only stops the recorded state from suppressing visiblePunctualAction.
            // As a result, visibleInfoTitle is true exactly when the calendar is visible, which is
            // the same test fromRoad makes with visibleCalendar.
            RECURRENT, TUTORING, null -> {
                visibleInfoTitle = false
            }
        }

        val startTime = sybebex.localStartTime
        val endTime = sybebex.localEndTime
        val coverCategory = sybebex.getCoverCategory()
        val image = SybebexCoverDataUI.ImageDataUI.IlluImage(
            sybebexCoverType = SybebexCoverType.resolve(
                category = coverCategory,
                start = startTime,
                end = endTime
            )
        )
        val status = getStatusLabel(coverCategory)
        val period = getPeriod(sybebex)

        // Reads the booked application intent twice. The unbook route exists only when the intent
        // has both an application id and a babysitter id; otherwise noteRoad stays null, as in
        // fromRoad.
        val noteRoad = sybebex.bookedApplicationIntent?.applicationId?.let { id ->
            sybebex.bookedApplicationIntent?.babysitterId?.let { sit ->
                DialogAction.SybebexActionUnbookDialog(
                    sybebexId = sybebex.sybebexId,
                    applicationId = id,
                    userId = sit
                )
            }
        }

        // visiblePunctualAction is shown only when no other action is. For example, a punctual,
        // recorded item leaves visibleInfoTitle true, so it stays hidden even with all five flags
        // false. As in fromRoad, the duplicate flag (visibleRecurrence) is not part of the test.
        val dialog = ActionDialog(
            image = image,
            status = status,
            period = period,
            visibleCalendar = visibleCalendar,
            startButton = ButtonState.NormalButtonState(startLabel),
            calendarRoad = calendarFallback.calendarRoad,
            visibleTutoringAction = visibilityOf(visiblePunctual),
            durationButton = ButtonState.NormalButtonState(durationLabel),
            durationRoad = DialogAction.SybebexActionDeleteDialog(sybebex.sybebexId),
            visibleRecurrenceAction = visibilityOf(visibleRecurrence),
            acceptButton = ButtonState.NormalButtonState(acceptLabel),
            acceptRoad = DialogAction.DuplicateRoute(sybebex.sybebexId, sybebex.categoryId),
            visibleHolidayAction = visibilityOf(visibleHoliday),
            cancelButton = ButtonState.NormalButtonState(cancelLabel),
            cancelRoad = DialogAction.EditRoute(sybebex.sybebexId, sybebex.categoryId),
            visiblePunctualAction = visibilityOf(
                !visibleInfoTitle &&
                        !visibleHoliday &&
                        !visibleInfo &&
                        !visibleTutoring &&
                        !visiblePunctual
            ),
            editButton = ButtonState.NormalButtonState(editLabel),
            visibleBookedWarning = visibilityOf(visibleTutoring),
            declineButton = ButtonState.NormalButtonState(declineLabel),
            declineRoad = DialogAction.SybebexActionEndDialog(sybebex.sybebexId),
            visibleAppliedWarning = visibilityOf(visibleInfo),
            noteButton = ButtonState.NormalButtonState(noteLabel),
            noteRoad = noteRoad,
            endButton = ButtonState.NormalButtonState(endLabel)
        )

        return dialog
    }

    /**
     * Renders the same way as getPeriod for a route, but the short or long choice comes from
     * Period.fromSybebex.
     */
    private fun getPeriod(boo: Sybebex): String {
        return Period.fromSybebex(boo).let {
            when (it) {
                is Period.ShortPeriod -> {
                    formatDateTimeRange(
                        startDateFormatted = dateFactory.formatWeekdayDayMonth(it.startDay),
                        startTimeFormatted = dateFactory.formatTime(it.startHour),
                        endTimeFormatted = dateFactory.formatTime(it.endHour),
                    )
                }
                is Period.LongPeriod -> {
                    formatDateRange(
                        startDateFormatted = dateFactory.formatDate(it.startDay),
                        endDateFormatted = dateFactory.formatDate(it.endDay)
                    )
                }
            }
        }
    }

    /**
     * Receives pieces already formatted by the DateFormatter and only joins them into one text.
     */
    abstract fun formatDateTimeRange(
        startDateFormatted: String,
        startTimeFormatted: String,
        endTimeFormatted: String
    ): String

    abstract fun formatDateRange(
        startDateFormatted: String,
        endDateFormatted: String
    ): String

    /**
     * Each label is read once per built dialog and names the button paired with a route in the
     * builders: startLabel the calendar route, durationLabel delete, acceptLabel duplicate,
     * cancelLabel edit, declineLabel end and noteLabel unbook.
     */
    abstract val startLabel: String

    /**
     * Called with null when the category is unknown, so an implementation has to return some label
     * for that case too.
     */
    abstract fun getStatusLabel(coverCategory: SybebexType?): String

    abstract val durationLabel: String

    abstract val acceptLabel: String

    abstract val cancelLabel: String

    abstract val editLabel: String

    abstract val noteLabel: String

    abstract val endLabel: String

    abstract val declineLabel: String
}
