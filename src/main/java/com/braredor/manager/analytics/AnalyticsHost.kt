package com.braredor.manager.analytics

/** A page that names the tracker that reports it (the legacy passed history). */
interface AnalyticsHost {
    fun getAnalyticsPage(): AnalyticsTracker?
}
