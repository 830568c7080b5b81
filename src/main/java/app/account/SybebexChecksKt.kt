package app.account

import app.model.Application2
import app.model.Kyc
import app.model.Sybebex
import app.model.WeekDay

/**
 * The checks in the plain-call form some callers use, e.g. isFlagSet(sybebex), each handing on
 * to its extension.
 */
fun needsVerification(kyc: Kyc?): Boolean = kyc.needsVerification()

fun hasValidEndTime(sybebex: Sybebex): Boolean = sybebex.hasValidEndTime()

fun isFlagSet(sybebex: Sybebex): Boolean = sybebex.isFlagSet

fun isNotFlagged(sybebex: Sybebex): Boolean = sybebex.isNotFlagged

fun matchesLatestStatus(sybebex: Sybebex, userId: Int): Boolean = sybebex.matchesLatestStatus(userId)

fun isEligible(sybebex: Sybebex, userId: Int): Boolean = sybebex.isEligible(userId)

fun isAccepted(application: Application2): Boolean = application.isAccepted()

fun hasActiveStatus(application: Application2): Boolean = application.hasActiveStatus()

/**
 * Keeps the active week days of a list; anything that is not a WeekDay is dropped.
 */
object DayFilter {
    fun accepts(day: Any?): Boolean = (day as? WeekDay)?.isActive == true
}

fun acceptsDay(day: Any?): Boolean = DayFilter.accepts(day)

fun getCoverCategory(sybebex: Sybebex): CoverCategory? = sybebex.getCoverCategory()

// The call form of the hidden-flag check that the cover formatter uses.
fun Sybebex.isFlagged(): Boolean = isFlagged
