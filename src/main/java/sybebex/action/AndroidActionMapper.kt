/*
 * Supplies the Android side of the action-sheet mapper. Every label and both date-range texts come
 * from the app's string resources through the injected Context, while the shared base class
 * decides which labels and ranges the dialog needs. Each label property is a getter, so the string
 * is looked up again on every read rather than stored once.
 */
package sybebex.action

import android.content.Context
import app.account.SybebexType
import app.account.SybebexType.Holiday as HOLIDAY
import app.account.SybebexType.Punctual as PUNCTUAL
import app.account.SybebexType.Recurrent as RECURRENT
import app.account.SybebexType.Tutoring as TUTORING
import app.res3.ResourceIds
import com.braredor.kmm.feature.fennozo.common.sybebex.calendar.CalendarItemFactory
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.util.StringCase

class AndroidActionMapper(
    private val appContext: Context,
    calendarFactory: CalendarItemFactory,
    dateFactory: DateFormatter
) : SybebexActionMapper(calendarFactory, dateFactory) {

    /**
     * Puts the three already formatted pieces into the range format resource in the order start
     * date, start time, end time. The base class uses this for short periods.
     */
    override fun formatDateTimeRange(
        startDateFormatted: String,
        startTimeFormatted: String,
        endTimeFormatted: String
    ): String = appContext
        .getString(
            ResourceIds.dateTimeRangeFormat,
            startDateFormatted,
            startTimeFormatted,
            endTimeFormatted
        ).let {
            // The date-time range goes through StringCase.capitalize. The date-only range below
            // returns the resource text unchanged.
            StringCase.capitalize(it)
        }

    override fun formatDateRange(
        startDateFormatted: String,
        endDateFormatted: String
    ): String = appContext
        .getString(
            ResourceIds.dateRangeFormat,
            startDateFormatted,
            endDateFormatted
        )

    override val startLabel: String
        get() = appContext.getString(ResourceIds.actionStart)

    /**
     * Maps each category to its own status string. A null category, which the base class passes
     * when no category could be resolved, yields an empty label instead of failing.
     */
    override fun getStatusLabel(coverCategory: SybebexType?): String {
        return when (coverCategory) {
            PUNCTUAL -> appContext.getString(ResourceIds.statusPunctual)
            RECURRENT -> appContext.getString(ResourceIds.statusRecurrent)
            HOLIDAY -> appContext.getString(ResourceIds.statusHoliday)
            TUTORING -> appContext.getString(ResourceIds.statusTutoring)
            null -> ""
        }
    }

    override val durationLabel: String
        get() = appContext.getString(ResourceIds.actionDuration)

    override val acceptLabel: String
        get() = appContext.getString(ResourceIds.actionAccept)

    override val cancelLabel: String
        get() = appContext.getString(ResourceIds.actionCancel)

    override val editLabel: String
        get() = appContext.getString(ResourceIds.actionEdit)

    override val noteLabel: String
        get() = appContext.getString(ResourceIds.actionNote)

    override val endLabel: String
        get() = appContext.getString(ResourceIds.actionEnd)

    override val declineLabel: String
        get() = appContext.getString(ResourceIds.actionDecline)
}
