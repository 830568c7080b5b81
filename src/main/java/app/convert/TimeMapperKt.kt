package app.convert

import app.model.Plan
import serial.TimeSerial

fun TimeSerial.toTimeInfo(): Plan {
  // Every field is copied, and only stripeId is renamed, to stripePlanId.
  return Plan(
    id= id,
    interval = interval,
    currency = currency,
    stripePlanId = stripeId,
    amount = amount,
    intervalCount = intervalCount,
    intervalAmount = intervalAmount,
  )
}
