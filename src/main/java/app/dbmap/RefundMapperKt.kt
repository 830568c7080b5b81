/*
 * Converts between SubscriptionDB rows and Subscription models. A read copies the status fields,
 * timezone, endedAt, localCurrentPeriodEndAt and userId. It sets plan and paymentIntent to null
 * and keeps planId and paymentIntentId.
 */
package app.dbmap

import app.adapter.Absent
import app.database.TimestampAdapter
import app.model.Subscription
import com.braredor.kmm.db.SubscriptionDB

fun SubscriptionDB.toDomain() = Subscription(
        id = id,
        status = status,
        stripeId = stripeId,
        stripeStatus = stripeStatus,
        origin = origin,
        timezone = timezone,
        endedAt = endedAt,
        localCurrentPeriodEndAt = localCurrentPeriodEndAt,
        userId = userId,
        plan = null,
        planId = planId,
        paymentIntent = null,
        paymentIntentId = paymentIntentId)

/**
 * Writes the same scalars plus planId and paymentIntentId; plan or paymentIntent objects set on
 * the model are not stored.
 */
fun Subscription.toEntity() = SubscriptionDB(
        id = id,
        status = status,
        stripeId = stripeId,
        stripeStatus = stripeStatus,
        origin = origin,
        timezone = timezone,
        endedAt = endedAt,
        localCurrentPeriodEndAt = localCurrentPeriodEndAt,
        userId = userId,
        planId = planId,
        paymentIntentId = paymentIntentId)

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun newSubscriptionDBAdapter() = subscriptionDBAdapter()
