package com.braredor.manager.analytics.events

// The trust screens and the tracker under the package the legacy description dialog imports.
typealias AnalyticsEvents = com.braredor.manager.analytics.event.AnalyticsEvents
typealias AnalyticsTracker = com.braredor.manager.analytics.AnalyticsTracker
