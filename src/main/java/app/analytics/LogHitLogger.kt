/*
 * Writes every hit, whatever its type, to Logger as its toString text.
 */
package app.analytics

import analytics.Analytics
import logging.Logger

class LogHitLogger : HitLogger {
    override fun logHit(hit: Analytics) {
        Logger.log(hit.toString())
    }
}
