/*
 * Turns a schedule and its availability list into weekly day state. It returns null when the list
 * is missing or the schedule type is not weekly. Labels come from the injected DateFormatter and
 * active flags from WeekDay entries.
 */
package app.fennozo.sybebex

import app.account.SybebexType
import app.model.Sybebex
import app.model.InfoList
import app.model.WeekDay
import com.braredor.kmm.ui.DateFormatter

abstract class SybebexDayFactory(
    private val dateFactory: DateFormatter
) {

    fun createDays(
        sybebex: Sybebex,
        sybebexAvailabilityList: InfoList?
    ): CommonFennozoSybebexDayDataUI? {

        // Runs before the null check. Indexes 0 to 6 are read as Monday to Sunday, so it must
        // return at least seven entries.
        val weekdayDates = dateFactory.getWeekdays2()

        sybebexAvailabilityList ?: return null

        // A null from an unknown code, Punctual and Holiday all give no item. Only Tutoring and
        // Recurrent go on.
        val babyCategories = SybebexType.fromCode(sybebex.categoryId)
        when(babyCategories){
            null,
            SybebexType.Punctual,
            SybebexType.Holiday -> return null
            SybebexType.Tutoring,
            SybebexType.Recurrent -> { }
        }

        // A day is enabled only if a WeekDay with that localNumber exists and is active. For
        // example, with no entry numbered 3, or null data, Thursday is false.
        return (0 until 7).map { dayNumber ->
            sybebexAvailabilityList.data?.filterIsInstance<WeekDay>()?.find { it.localNumber == dayNumber }?.isActive == true
        }.let { daysState ->
            CommonFennozoSybebexDayDataUI(
                sybebexType = babyCategories,

                mondayText = weekdayDates[0],
                mondayEnabled = daysState[0],

                tuesdayText = weekdayDates[1],
                tuesdayEnabled = daysState[1],

                wednesdayText = weekdayDates[2],
                wednesdayEnabled = daysState[2],

                thursdayText = weekdayDates[3],
                thursdayEnabled = daysState[3],

                fridayText = weekdayDates[4],
                fridayEnabled = daysState[4],

                saturdayText = weekdayDates[5],
                saturdayEnabled = daysState[5],

                sundayText = weekdayDates[6],
                sundayEnabled = daysState[6]
            )
        }
    }
}
