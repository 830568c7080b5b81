/*
 * Maps a plan's interval and count to a PlanType: the singular variant for a count of one, the
 * counted plural variant otherwise, and null for unknown intervals.
 */
package app.account

import app.model.Plan

val Plan.durationUnit: PlanType?
    get() = run {
        val intervalCount = this.intervalCount ?: 0

        when(interval) {
            "day" -> {
                // Checks the raw nullable field, so a null count takes the plural branch with the
                // 0 default: "day" with a null count yields Days(count = 0).
                if (this.intervalCount == 1) {
                    PlanType.Day
                } else {
                    PlanType.Days(count = intervalCount)
                }
            }
            "month" -> {
                if (this.intervalCount == 1) {
                    PlanType.Month
                } else {
                    PlanType.Months(count = intervalCount)
                }
            }
            "year" -> {
                if (this.intervalCount == 1) {
                    PlanType.Year
                } else {
                    PlanType.Years(count = intervalCount)
                }
            }
            else -> null
        }
    }
