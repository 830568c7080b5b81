/*
 * Converts between PaymentIntentDB rows and PaymentIntent models. A read copies the scalar fields
 * and sets sybebex, creditCard, discount and subscription to null, keeping only their id columns.
 * toEntity writes the same scalars and the four ids back.
 */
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
        payoutEtaAt = payoutEtaAt,
        updatedAt = updatedAt,
        amount = amount,
        fees = fees,
        reduction = reduction,
        sybebex = null,
        sybebexId = sybebexId,
        creditCard = null,
        creditCardId = creditCardId,
        discount = null,
        discountId = discountId,
        subscription = null,
        subscriptionId = subscriptionId)

fun PaymentIntent.toEntity() = PaymentIntentDB(
        id = id,
        clientSecret = clientSecret,
        lastPaymentErrorCode = lastPaymentErrorCode,
        status = status,
        payoutEtaAt = payoutEtaAt,
        updatedAt = updatedAt,
        amount = amount,
        fees = fees,
        reduction = reduction,
        sybebexId = sybebexId,
        creditCardId = creditCardId,
        discountId = discountId,
        subscriptionId = subscriptionId)

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun newPaymentIntentDBAdapter() = paymentIntentDBAdapter()
