package app.convert

import app.model.Subscription
import app.serial.SubscriptionSerial

/**
 * Subscription entity from serialized payload.
 */
fun SubscriptionSerial.toTrack(): Subscription = Subscription(
    id = id,
    status = status,
    stripeId = stripeId,
    stripeStatus = stripeStatus,
    origin = origin,
    timezone = timezone,
    endedAt = endedAt,
    localCurrentPeriodEndAt = localCurrentPeriodEndAt,
    userId = userId,
    plan = plan?.toTimeInfo(),
    planId = planId,
    paymentIntent = paymentIntent?.toDomain(),
    paymentIntentId = paymentIntent?.id
)
