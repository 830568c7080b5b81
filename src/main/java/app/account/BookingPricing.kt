/*
 * Derives booking state from a Sybebex: price by total or hourly unit, start and end time
 * validity, archive, hidden and history flags, and per-user checks built from those flags.
 * Changing one base predicate shifts the ones built on it.
 */
package app.account

import app.model.Sybebex
import app.account.SybebexType as CoverCategory
import com.braredor.kmm.util.isValid
import data.util.toEpochMillis

fun Sybebex.lacksValidStartTime(): Boolean =
    !(hasValidStartTime())

/**
 * Returns null when the price or a recognized price unit is missing; a total price is returned
 * unchanged.
 */
fun Sybebex.calculateAmount(): Int? =
    price?.let {
        when (getPriceUnit()) {
            PriceUnit.Total -> {
                it
            }

            PriceUnit.PerHour -> {
                val startMillis = localStartTime?.toEpochMillis() ?: 0L

                val endMillis = localEndTime?.toEpochMillis() ?: 0L

                // Converts both ends to seconds before subtracting. For example, price 12 from
                // 09:00 to 11:30 gives 9000 s, which is 2.5 h and an amount of 30; toInt truncates
                // any fraction toward zero.
                val durationSeconds = endMillis / 1000.0 - startMillis / 1000.0

                // Hourly price multiplied by the booked duration in hours
                (it * (durationSeconds / 3600)).toInt()
            }

            null -> null
        }
    }

val Sybebex.lacksValidEndTime: Boolean
    get() = !(hasValidEndTime())

val Sybebex.isFlagSet: Boolean
    get() = (isArchived == true)

fun Sybebex.isAcceptedByEither(): Boolean =
    isHistoryFailed == true || isHistorySuccess == true

val Sybebex.isNotFlagSet: Boolean
    get() = !(isFlagSet)

/**
 * Because matchesStatus already requires the same parent and a failed history, this reduces to:
 * the user is the parent, the history failed, and the booking is not archived.
 */
fun Sybebex.isNewlyMatched(userId: Int): Boolean =
    !(matchesStatus(userId)) && isHistoryFailed == true && parentId == userId

fun Sybebex.isEligible(userId: Int): Boolean {
    // Requires at least 20 active application intents, treating a null count as 0.
    return (nbActiveApplicationIntents ?: 0) >= 20 &&
            !(matchesLatestStatus(userId)) &&
            !(isAcceptedByEither())
}

val Sybebex.lacksRecord: Boolean
    get() = !(hasRecord())

fun Sybebex.hasValidStartTime(): Boolean =
    localStartTime?.isValid ?: false

fun Sybebex.getPriceUnit(): PriceUnit? = when (priceUnit) {
    "total" -> PriceUnit.Total
    "per_hour" -> PriceUnit.PerHour
    else -> null
}

fun Sybebex.getServiceType() =
    when (schoolType) {
        0 -> SubjectType.Homework
        1 -> SubjectType.French
        2 -> SubjectType.Math
        3 -> SubjectType.Piano
        4 -> SubjectType.English
        5 -> SubjectType.Spanish
        6 -> SubjectType.Physic
        7 -> SubjectType.Other(subject = schoolSubject.orEmpty())
        else -> null
    }

fun Sybebex.getCoverCategory(): CoverCategory? =
    when (categoryId) {
        1 -> CoverCategory.Punctual
        2 -> CoverCategory.Recurrent
        3 -> CoverCategory.Holiday
        4 -> CoverCategory.Tutoring
        else -> null
    }

fun Sybebex.matchesStatus(userId: Int): Boolean =
    parentId == userId && isHistoryFailed == true && isFlagSet

val Sybebex.isFlagged: Boolean
    get() = isHidden == true

val Sybebex.isNotFlagged: Boolean
    get() = !(isFlagged)

fun Sybebex.hasRecord(): Boolean =
    bookedApplicationIntentId != null

val Sybebex.hasAdditionalCharges: Boolean
    get() = if ((numberOfDaysToPay ?: 0) > 0) true else lastPaymentIntentId != null

fun Sybebex.matchesLatestStatus(userId: Int): Boolean =
    parentId != userId &&
            (isMeInSoldeNor == true ||
                    (isBookedInSoldeNor == true && babysitterId == userId))

fun Sybebex.hasValidEndTime(): Boolean =
    localEndTime?.isValid ?: false
