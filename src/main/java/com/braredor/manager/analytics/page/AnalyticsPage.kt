package com.braredor.manager.analytics.page

/** A pager page's tracker, under the legacy subscribe pages' name. */
typealias AnalyticsPage = com.braredor.manager.analytics.AnalyticsTracker
