package com.braredor.manager.analytics

// The name the sybebex details screen extends; it is the analytics activity.
typealias AnalyticsActivityBase = AnalyticsActivity
