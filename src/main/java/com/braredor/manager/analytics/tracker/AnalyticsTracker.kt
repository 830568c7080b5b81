package com.braredor.manager.analytics.tracker

// The screen analytics tracker under the name these callers import; it is
// com.braredor.manager.analytics.AnalyticsTracker.
typealias AnalyticsTracker = com.braredor.manager.analytics.AnalyticsTracker
