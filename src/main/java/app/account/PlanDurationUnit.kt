package app.account

import app.model.Plan

/** The plan's interval as a PlanType, read as Plan.toDuration() reads it; an unknown interval gives null. */
fun Plan.toDurationUnit(): PlanType? = when (interval) {
    "day" -> if (intervalCount == 1) PlanType.Day else PlanType.Days(intervalCount ?: 0)
    "month" -> if (intervalCount == 1) PlanType.Month else PlanType.Months(intervalCount ?: 0)
    "year" -> if (intervalCount == 1) PlanType.Year else PlanType.Years(intervalCount ?: 0)
    else -> null
}
