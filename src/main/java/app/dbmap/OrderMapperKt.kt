package app.dbmap

import app.adapter.Absent
import app.database.TimestampAdapter
import app.model.PaymentIntent
import com.braredor.kmm.db.PaymentIntentDB

/**
 * currency, sybebex, charge and coupon are always null after a read; only their ids come from
 * the row.
 */
fun PaymentIntentDB.toDomain() = PaymentIntent(
        id = id,
        clientSecret = clientSecret,
        status = status,
        lastPaymentErrorCode = lastPaymentErrorCode,
        payout_eta_date,
        updatedAt = updatedAt,
        amount = amount,
        fees = fees,
        discount_amount,
        currency = null,
        sybebexId = sybebexId,
        sybebex = null,
        charge_id,
        charge = null,
        discountId = coupon_id,
        discount = null,
        subscriptionId = subscriptionId,
)

/**
 * Nested objects are not written, only their ids, so a write then read returns them as null.
 */
fun PaymentIntent.toEntity() = PaymentIntentDB(
        id = id,
        clientSecret = clientSecret,
        lastPaymentErrorCode = lastPaymentErrorCode,
        status = status,
        payoutEtaAt = payoutEtaAt,
        updatedAt = updatedAt,
        amount = amount,
        fees = fees,
        discountAmount,
        sybebexId = sybebexId,
        chargeId,
        discountId = couponId,
        subscriptionId = subscriptionId,
)

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun newPaymentIntentDBAdapter() = paymentIntentDBAdapter()
