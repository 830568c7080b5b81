package app.convert

import app.model.Plan
import app.serial.PlanSerial

fun PlanSerial.toTimeInfo(): Plan {
  // Every field is copied under its own name.
  return Plan(
    id= id,
    interval = interval,
    currency = currency,
    stripeId = stripeId,
    amount = amount,
    intervalCount = intervalCount,
    intervalAmount = intervalAmount,
  )
}
