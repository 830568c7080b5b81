package com.braredor.manager.analytics.events

// The trust screens under the package the legacy description dialog imports.
typealias AnalyticsEvents = com.braredor.manager.analytics.event.AnalyticsEvents
