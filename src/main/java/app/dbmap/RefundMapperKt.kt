package app.dbmap

import app.adapter.Absent
import app.database.TimestampAdapter
import app.model.Subscription
import com.braredor.kmm.db.SubscriptionDB

/**
 * user and plan are always null after a read; callers resolve them from user_id and plan_id.
 */
fun SubscriptionDB.toDomain() = Subscription(
        id,
        status,
        stripe_id,
        stripe_status,
        origin,
        timezone,
        ended_at,
        local_current_period_end,
        user_id,
        user = null,
        plan_id,
        plan = null,
        payment_intent_id
)

fun Subscription.toEntity() = SubscriptionDB(
        id,
        status,
        stripeId,
        stripeStatus,
        origin,
        timezone,
        endedAt,
        localCurrentPeriodEnd,
        userId,
        planId,
        paymentIntentId
)

/**
 * Slots two and three take TimestampAdapter, and the order must match the generated constructor.
 */
fun newSubscriptionDBAdapter() = SubscriptionDB.Adapter(
        Absent,
        TimestampAdapter,
        TimestampAdapter,
        Absent,
        Absent,
        Absent,
)
