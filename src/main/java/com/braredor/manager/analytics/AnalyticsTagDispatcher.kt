/*
 * Sends analytics tags to every engine in the list, deciding per lifecycle call which ones go out.
 * An event tag becomes current and blocks screen hits until onStart or onStop clears it, and the
 * last screen hit sent is sent again on onStop.
 */
package com.braredor.manager.analytics

import analytics.Analytics
import app.analytics.HitLogger

class AnalyticsTagDispatcher(val engines: List<HitLogger>): AnalyticsTracker {

    private var pendingTag: Analytics? = null
    private var currentTag: Analytics? = null

    override fun onEvent(tag: Analytics) {
        notifyEngines(tag)
        currentTag = tag
    }

    override fun onStart() {
        currentTag = null
    }

    override fun onScreen(tag: Analytics?) {
        tag ?: return
        // Screen hits are skipped while an event tag is current
        if (tag.hitType == Analytics.AnalyticsHitType.ScreenHitType && currentTag != null) return
        notifyEngines(tag)
        // Only screen-type hits are remembered here; other hit types passed to onScreen are sent
        // once and are never replayed.
        if (tag.hitType == Analytics.AnalyticsHitType.ScreenHitType) pendingTag = tag
    }

    override fun onStop() {
        val tag = pendingTag ?: return
        notifyEngines(tag)
        currentTag = null
    }

    private fun notifyEngines(tag: Analytics) {
        engines.forEach { it.logHit(tag) }
    }
}
