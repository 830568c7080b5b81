package com.braredor.manager.analytics.model

// The screen trackers under the package these callers import.
typealias AnalyticsEvents = com.braredor.manager.analytics.event.AnalyticsEvents
