/*
 * Maps a sybebex type, and for some types a date, to one of a fixed set of cover objects, each
 * carrying two color resources, a pattern drawable and an integer code. fromDate picks by type
 * first, then uses weekend or time-of-day tests for holiday and punctual days. create derives the
 * evening flag from an end time and then calls fromDate, and fromCoverType maps each cover type to
 * one cover.
 */
package app.util.extensions

import app.account.SybebexCoverType
import app.account.SybebexType
import com.braredor.util.date.DateDiffUtils
import java.util.Date
import res.ColorRes
import res.ColorRes2
import res.DrawableRes

sealed class SybebexCover(
    val startHour: Int,
    val durationHours:Int,
    val coverPatternRes:Int,
    private val capacity:Int,
    private val dayType: SybebexType?
) {

    // The tag color (startHour holds the type's color resource) under the names the tag dialogs read.
    val colorRes: Int get() = startHour
    val color: TagColor get() = TagColor(startHour)
    val tagColor: TagColor get() = color

    /**
     * Both accessors return the wrapped id unchanged.
     */
    class TagColor(private val id: Int) {
        fun colorRes(): Int = id
        fun resId(): Int = id
    }

    // The cover's code (held in capacity), which the form's category data reads.
    fun toCode(): Int = capacity

    /**
     * The punctual covers share the punctual color and differ in the second color, the pattern and
     * the code (9, 10, 11, 15).
     */
    object MorningCover : SybebexCover(startHour = ColorRes.punctual, durationHours = ColorRes2.morningCover, coverPatternRes = DrawableRes.morningPattern, capacity = 9, dayType = SybebexType.Punctual)
    object EveningCover : SybebexCover(startHour = ColorRes.punctual, durationHours = ColorRes2.eveningCover, coverPatternRes = DrawableRes.eveningPattern,capacity = 10,dayType = SybebexType.Punctual)
    object NightCover : SybebexCover(startHour = ColorRes.punctual, durationHours = ColorRes2.nightCover, coverPatternRes = DrawableRes.nightPattern, capacity =  11,dayType = SybebexType.Punctual)
    object DaytimeCover : SybebexCover(startHour = ColorRes.punctual, durationHours = ColorRes2.daytimeCover, coverPatternRes = DrawableRes.daytimePattern, capacity = 15,dayType = SybebexType.Punctual)

    /**
     * OvernightCover and StandardCover both have code 0, so toCode returns the same value for
     * either.
     */
    object OvernightCover : SybebexCover(startHour = ColorRes.tutoring, durationHours = ColorRes2.overnightCover, coverPatternRes = DrawableRes.overnightPattern, capacity = 0,dayType = SybebexType.Tutoring)
    object AllDayCover : SybebexCover(startHour = ColorRes.recurrent, durationHours = ColorRes2.allDayCover, coverPatternRes = DrawableRes.allDayPattern, capacity = 16,dayType = SybebexType.Recurrent)
    object WeekdayCover : SybebexCover(startHour = ColorRes.holiday, durationHours = ColorRes2.weekdayCover, coverPatternRes = DrawableRes.weekdayPattern, capacity = 17,dayType = SybebexType.Holiday)
    object WeekendCover : SybebexCover(startHour = ColorRes.holiday, durationHours = ColorRes2.weekendCover, coverPatternRes = DrawableRes.weekendPattern, capacity = 18,dayType = SybebexType.Holiday)

    /**
     * The fallback for a null type, which reuses the morning pattern with the standard color.
     */
    object StandardCover : SybebexCover(startHour = ColorRes.standard, durationHours = ColorRes2.standardCover, coverPatternRes = DrawableRes.morningPattern,capacity = 0, dayType = null) // when you don't know the type -> default

    /**
     * A named companion, so callers can reach these factories as SybebexCover.fromDate or through
     * SybebexCover.Factory.
     */
    companion object Factory {

        /**
         * Picks the cover from the sybebex type and the date
         */
        fun fromDate(dayType:SybebexType?, date:Date?, isEvening:Boolean): SybebexCover {
            // Each condition is tested in turn and the first true branch wins. A SybebexType
            // value not listed here reaches else and throws.
            return when(true) {
                (dayType == SybebexType.Recurrent)->AllDayCover
                (dayType == SybebexType.Tutoring)->OvernightCover
                (dayType == SybebexType.Holiday)->{
                    // A null date counts as a weekday, so a holiday with no date gets
                    // WeekdayCover.
                    val isWeekend = if (date != null ) {DateDiffUtils.isWeekend(date)
                    } else false
                    if (isWeekend) {
                        WeekendCover
                    } else WeekdayCover
                }
                (dayType == SybebexType.Punctual)->{
                    // With no date both time tests are false, and only isEvening decides between
                    // evening and morning.
                    val isLate = if (date != null) {
                        DateDiffUtils.isLate(date)
                    } else false
                    val isDayTime = if (date != null) {
                        DateDiffUtils.isDayTime(date)
                    } else false

                    // The order sets precedence: late beats daytime, which beats the evening flag.
                    // For example, a late date with isEvening true gives NightCover.
                    if (isLate)  {
                        NightCover
                    } else if (isDayTime) {
                        DaytimeCover
                    } else if (isEvening) {
                        EveningCover
                    } else {
                        MorningCover
                    }
                }
                (dayType == null) -> StandardCover
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // The form's cover: the start date and the end time (timeRange) tell the punctual covers
        // apart; an end from 18:00 on makes an evening.
        fun create(type: SybebexType?, startDate: Date?, timeRange: Date?): SybebexCover =
            fromDate(type, startDate, timeRange?.let { DateDiffUtils.isEvening(it) } ?: false)

        fun fromCoverType(sybebexCoverType: SybebexCoverType):SybebexCover {
            // Each listed cover type maps to exactly one cover; a cover type not listed reaches
            // else and throws NoWhenBranchMatchedException.
            return when(true) {
                (sybebexCoverType == SybebexCoverType.PunctualSunRed)->MorningCover
                (sybebexCoverType == SybebexCoverType.PunctualMoonBlue)->EveningCover
                (sybebexCoverType == SybebexCoverType.PunctualPumpkinOrange)->NightCover
                (sybebexCoverType == SybebexCoverType.PunctualNewYearBlue)-> DaytimeCover
                (sybebexCoverType == SybebexCoverType.RecurrentSchoolbagBlue)-> AllDayCover
                (sybebexCoverType == SybebexCoverType.HolidayPalmitoGreen)-> WeekdayCover
                (sybebexCoverType == SybebexCoverType.HolidayChristmasGreen)-> WeekendCover
                (sybebexCoverType == SybebexCoverType.TutoringBookSalmon)-> OvernightCover
                (sybebexCoverType == SybebexCoverType.UnknownCoverType)-> StandardCover
                else ->throw NoWhenBranchMatchedException()
            }
        }
    }
}
