package com.braredor.manager.analytics.page.subscription

import analytics.SubscriptionAnalytics
import com.braredor.manager.analytics.tracker.AnalyticsTrackers

/** The legacy plans page's screen. */
class SubscriptionPlansPage : AnalyticsTrackers.ScreenTracker(SubscriptionAnalytics.SubscriptionPostPlanScreen)
