package app.util.extensions

import app.model.Plan

/**
 * Generates Duration of Plan instance.
 */
fun Plan.toDuration(): Duration? = this.intervalCount.let { count ->
    when (this.interval) {
        "day" -> if (this.intervalCount == 1) Duration.SingleDay else Duration.Days(count ?: 0)
        "month" -> if (this.intervalCount == 1) Duration.SingleMonth else Duration.Months(count ?: 0)
        "year" -> if (this.intervalCount == 1) Duration.SingleYear else Duration.Years(count ?: 0)
        else -> null
    }
}
