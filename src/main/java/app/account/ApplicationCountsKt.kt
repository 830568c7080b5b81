/*
 * Derives display values from a PaymentIntent. It computes counts from the nullable amount,
 * reduction and fees, picks a PaymentIntentType from the status and error code, and checks
 * updatedAt against the clock from DateFormatter.
 */
@file:JvmName("ApplicationCountsKt")

package app.account

import app.model.PaymentIntent
import com.braredor.kmm.ui.DateFormatter
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

fun PaymentIntent.totalCount(): Int {
    val base = amount ?: 0
    // Missing fields count as zero, so amount 100, reduction 10 and fees 5 give 105.
    val adjusted = base + (reduction ?: 0)
    return adjusted - (fees ?: 0)
}

fun PaymentIntent.baseCount(): Int {
    return amount ?: 0
}

fun PaymentIntent.resolveStatus(): PaymentIntentType {
    return when {
        // This is checked first, so a succeeded status wins even when lastPaymentErrorCode is set.
        status == "succeeded" -> PaymentIntentType.PaymentIntentSuccess

        lastPaymentErrorCode != null -> PaymentIntentType.PaymentIntentFail

        else -> PaymentIntentType.PaymentIntentPay
    }
}

/**
 * Returns whether this [PaymentIntent] was updated within the last 7 days.
 */
fun PaymentIntent.isRecent(): Boolean {
    return updatedAt?.let { updatedAt ->
        val tz = TimeZone.UTC
        val now = DateFormatter.clock()
        val sevenDays = now.plus(-7, DateTimeUnit.DAY, tz).let {
            it.toLocalDateTime(tz)
        }
        // The comparison is strict, and a null updatedAt yields false.
        sevenDays < updatedAt
    } ?: false
}

/**
 * Returns whether this [PaymentIntent] was updated today or later.
 */
fun PaymentIntent.isUpcoming(): Boolean {
    return updatedAt?.let { updatedAt ->
        val today = DateFormatter.startOfToday()
        today <= updatedAt
    } ?: false
}

fun PaymentIntent.formatSuffix(withId: Boolean): String {
    return if (withId) " ($id)" else ""
}
