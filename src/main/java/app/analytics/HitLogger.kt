package app.analytics

import analytics.Analytics

/**
 * One analytics back end: receives every hit that the dispatcher sends on.
 */
interface HitLogger {
    fun logHit(hit: Analytics)
}
