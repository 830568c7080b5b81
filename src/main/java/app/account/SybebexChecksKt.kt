package app.account

import app.model.Application2
import app.model.Kyc
import app.model.Sybebex
import app.model.WeekDay
import com.braredor.kmm.util.validateEnd

/**
 * The checks in the plain-call form some callers use, e.g. isFlagSet(sybebex), each handing on
 * to its extension.
 */
fun needsVerification(kyc: Kyc?): Boolean = kyc.needsVerification()

/** ScheduleStateBuilder's form: whether the end time is still ahead (null without one), not the extension's "reached". */
fun hasValidEndTime(sybebex: Sybebex): Boolean? = sybebex.localEndTime?.validateEnd()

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

// The call forms of the record and end-time checks that the days mapper uses.
fun Sybebex.lacksRecord(): Boolean = lacksRecord

fun Sybebex.lacksValidEndTime(): Boolean = lacksValidEndTime

/**
 * A babysitter can pick among the days only when the sybebex has active week days to pick.
 */
fun Sybebex.allowsDaysSwitch(): Boolean = weekDays?.data.orEmpty().any(DayFilter::accepts)

// The plain-call forms of the payment checks that the pay builder uses.
fun resolveStatus(paymentIntent: app.model.PaymentIntent): PaymentIntentType = paymentIntent.resolveStatus()

fun isUpcoming(paymentIntent: app.model.PaymentIntent): Boolean = paymentIntent.isUpcoming()

fun isRecent(paymentIntent: app.model.PaymentIntent): Boolean = paymentIntent.isRecent()

fun totalCount(paymentIntent: app.model.PaymentIntent): Int = paymentIntent.totalCount()

fun calculateAmount(sybebex: Sybebex): Int? = sybebex.calculateAmount()

fun formatSuffix(paymentIntent: app.model.PaymentIntent, withId: Boolean): String = paymentIntent.formatSuffix(withId)

// The call form of the end-time check that the unbooked history factory uses.
@JvmName("lacksValidEndTimeOf")
fun lacksValidEndTime(sybebex: Sybebex): Boolean = sybebex.lacksValidEndTime()
