package com.braredor.manager.analytics.metrics

// The screen analytics tracker under the name these callers import; it is
// com.braredor.manager.analytics.AnalyticsTracker.
typealias AnalyticsTracker = com.braredor.manager.analytics.AnalyticsTracker
