/*
 * Picks a parcelable cover type for a booking from its category, plus its start or end time
 * relative to now for holiday and punctual bookings. Each variant is a singleton carrying a
 * numeric code and its category. Both of and fromBooking funnel into resolve, so the
 * category-to-variant mapping lives in one place.
 */
package app.account

import android.os.Parcelable
import app.model.Sybebex
import kotlinx.datetime.LocalDateTime
import app.account.SybebexType as CoverCategory
import com.braredor.kmm.util.isFuture
import com.braredor.kmm.util.isPast
import com.braredor.kmm.util.validateEnd
import com.braredor.kmm.util.validateStart
import kotlinx.parcelize.Parcelize

/**
 * Parcelable via kotlinx.parcelize, so the singletons can be passed in Android bundles. Codes
 * group by category in tens: 11-14 punctual, 20 recurrent, 30-31 holiday, 41 tutoring, 0 unknown.
 */
@Parcelize
sealed class SybebexCoverType(
    private val code: Int,
    val category: CoverCategory?
) : Parcelable {

    @Parcelize
    object UnknownCoverType : SybebexCoverType(
        code = 0,
        category = null
    ) {
        override fun toString() = "SybebexCoverType.Unknown"
    }

    @Parcelize
    object PunctualSunRed: SybebexCoverType(
        code = 11,
        category = CoverCategory.Punctual,
    ) {
        override fun toString() = "SybebexCoverType.PunctualSunRed"
    }

    @Parcelize
    object PunctualMoonBlue: SybebexCoverType(
        code = 12,
        category = CoverCategory.Punctual,
    ) {
        override fun toString() = "SybebexCoverType.PunctualMoonBlue"
    }

    @Parcelize
    object PunctualPumpkinOrange: SybebexCoverType(
        code = 13,
        category = CoverCategory.Punctual,
    ) {
        override fun toString() = "SybebexCoverType.PunctualPumpkinOrange"
    }

    @Parcelize
    object PunctualNewYearBlue: SybebexCoverType(
        code = 14,
        category = CoverCategory.Punctual,
    ) {
        override fun toString() = "SybebexCoverType.PunctualNewYearBlue"
    }

    @Parcelize
    object RecurrentSchoolbagBlue: SybebexCoverType(
        code = 20,
        category = CoverCategory.Recurrent,
    ) {
        override fun toString() = "SybebexCoverType.RecurrentSchoolbagBlue"
    }

    @Parcelize
    object HolidayPalmitoGreen: SybebexCoverType(
        code = 30,
        category = CoverCategory.Holiday,
    ) {
        override fun toString() = "SybebexCoverType.HolidayPalmitoGreen"
    }

    @Parcelize
    object HolidayChristmasGreen: SybebexCoverType(
        code = 31,
        category = CoverCategory.Holiday,
    ) {
        override fun toString() = "SybebexCoverType.HolidayChristmasGreen"
    }

    @Parcelize
    object TutoringBookSalmon : SybebexCoverType(
        code = 41,
        category = CoverCategory.Tutoring,
    ) {
        override fun toString() = "SybebexCoverType.TutoringBookSalmon"
    }

    companion object {
        fun of(sybebex: Sybebex): SybebexCoverType = sybebex.fromBooking()


        /**
         * Accepts a null receiver and passes nulls through to resolve, which then returns
         * UnknownCoverType.
         */
        fun Sybebex?.fromBooking() =
            resolve(
                category = this?.getCoverCategory(),
                start = this?.localStartTime,
                end = this?.localEndTime,
            )

        fun resolve(
            category: CoverCategory?,
            start: LocalDateTime?,
            end: LocalDateTime?
        ) = when (category) {
            CoverCategory.Recurrent -> {
                RecurrentSchoolbagBlue
            }

            CoverCategory.Tutoring -> {
                TutoringBookSalmon
            }

            // Only a non-null start already in the past picks PalmitoGreen; a missing or
            // not-yet-past start falls to ChristmasGreen.
            CoverCategory.Holiday -> {
                if (start != null && start.isPast) {
                    HolidayPalmitoGreen
                } else {
                    HolidayChristmasGreen
                }
            }

            CoverCategory.Punctual -> {
                val validStart = start?.validateStart()
                val realStart = start?.validateEnd()
                // A non-null end still in the future gives MoonBlue, and a missing or past end
                // gives SunRed, so only the end time decides the variant here.
                if (end != null && end.isFuture) {
                    PunctualMoonBlue
                } else {
                    PunctualSunRed
                }
            }

            // Reached when the booking's categoryId is outside 1 to 4 or the booking itself is
            // null.
            null -> {
                UnknownCoverType
            }
        }

    }
}
