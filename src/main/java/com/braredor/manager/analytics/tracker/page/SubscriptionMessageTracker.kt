package com.braredor.manager.analytics.tracker.page

import analytics.SubscriptionAnalytics
import com.braredor.manager.analytics.tracker.AnalyticsTrackers

/** The legacy message (welcome) page's screen. */
class SubscriptionMessageTracker : AnalyticsTrackers.ScreenTracker(SubscriptionAnalytics.SubscriptionPostLarmichetteScreen)
