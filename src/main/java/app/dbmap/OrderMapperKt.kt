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
        id,
        client_secret,
        status,
        last_payment_error_code,
        payout_eta_date,
        updated_at,
        amount,
        fees,
        discount_amount,
        currency = null,
        sybebex_id,
        sybebex = null,
        charge_id,
        charge = null,
        couponId = coupon_id,
        coupon = null,
        subscription_id,
)

/**
 * Nested objects are not written, only their ids, so a write then read returns them as null.
 */
fun PaymentIntent.toEntity() = PaymentIntentDB(
        id,
        clientSecret,
        lastPaymentErrorCode,
        status,
        payoutEtaAt,
        updatedAt,
        amount,
        fees,
        discountAmount,
        sybebexId,
        chargeId,
        coupon_id = couponId,
        subscription_id = subscriptionId,
)

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun newPaymentIntentDBAdapter() = paymentIntentDBAdapter()
