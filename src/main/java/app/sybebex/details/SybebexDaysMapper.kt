/*
 * Turns a Sybebex and the viewing account into seven-day SybebexDaysData, or null for categories
 * without weekly days. Subclasses supply the labels and the time formatter, while map decides
 * which days show, their time texts, and whether the days switch is visible and enabled. The
 * caller's selectedDays is copied, so later edits to it leave the result unchanged.
 */
package app.sybebex.details

import app.account.SybebexType as CoverCategory
import app.account.DayFilter
import app.account.RoleType
import app.account.allowsDaysSwitch
import app.account.getCoverCategory
import app.account.isAccepted
import app.account.isEligible
import app.account.lacksRecord
import app.account.lacksValidEndTime
import app.model.Sybebex
import app.model.Role
import kotlinx.datetime.LocalDateTime
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.visibilityOf

abstract class SybebexDaysMapper {
    /**
     * Passed through unchanged as daysText.
     */
    abstract val dayLabels: Array<String>
    abstract fun formatTime(time: LocalDateTime): String

    fun map(
        sybebex: Sybebex,
        accountId: Int?,
        accountRole: Role?,
        selectedDays: Array<Boolean>
    ): SybebexDaysData? {
        // A missing category, Holiday or Punctual returns null, which means no days section.
        val category = sybebex.getCoverCategory()
        if (category == null || category == CoverCategory.Holiday || category == CoverCategory.Punctual) {
            return null
        }

        val days = when (category) {
            // Only Recurrent and Tutoring reach this branch. A null weekDays gives an empty list,
            // which hides every day and leaves every time null.
            CoverCategory.Recurrent, CoverCategory.Tutoring -> sybebex.weekDays?.data.orEmpty()
                .filter { DayFilter.accepts(it) }.filterIsInstance<app.model.WeekDay>()
            else -> throw NoWhenBranchMatchedException()
        }

        // The seven days are matched by their local number, 0 to 6
        val daysDisplay = Array(7) { index -> visibilityOf(days.any { it.localNumber == index }) }
        // Only the time of day matters, so the date part is a fixed placeholder
        val startDaysText = Array(7) { index ->
            days.firstOrNull { it.localNumber == index }
                ?.localStartTime
                ?.split(":")
                ?.map { it.toIntOrNull() ?: 0 }
                ?.let { LocalDateTime(0, 1, 1, it[0], it[1], it[2]) }
                ?.let(::formatTime)
        }
        // Parsed like start times: "18:05:00" gives [18, 5, 0]. A non-numeric part becomes 0, and
        // a time with fewer than three parts throws when it[2] is read.
        val endDaysText = Array(7) { index ->
            days.firstOrNull { it.localNumber == index }
                ?.localEndTime
                ?.split(":")
                ?.map { it.toIntOrNull() ?: 0 }
                ?.let { LocalDateTime(0, 1, 1, it[0], it[1], it[2]) }
                ?.let(::formatTime)
        }
        val daysText = dayLabels
        // The switch shows only for a babysitter on a recurrent sybebex. It also needs no
        // record, no accepted application, no valid end time, and the days switch allowed.
        val isSwitchable = RoleType.fromRole(accountRole) == RoleType.Babysitter &&
                category == CoverCategory.Recurrent &&
                sybebex.lacksRecord() &&
                !(sybebex.joinedApplicationIntent?.application()?.isAccepted() ?: false) &&
                sybebex.lacksValidEndTime() &&
                sybebex.allowsDaysSwitch()

        val switchDisplay = visibilityOf(isSwitchable)
        // Enabled only when the switch is visible and the account is not eligible. A null
        // accountId is checked as 0.
        val switchEnabled = switchDisplay == Display.VISIBLE && !sybebex.isEligible(accountId ?: 0)

        return SybebexDaysData(
            daysDisplay,
            daysText,
            startDaysText,
            endDaysText,
            switchDisplay,
            switchEnabled,
            selectedDays.copyOf()
        )
    }
}
