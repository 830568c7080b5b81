package com.braredor.manager.analytics.tracker.subscription

import analytics.SubscriptionAnalytics
import com.braredor.manager.analytics.tracker.AnalyticsTrackers

/** The legacy settle page's screen. */
class SubscriptionSettleTracker : AnalyticsTrackers.ScreenTracker(SubscriptionAnalytics.SubscriptionPostPaymentScreen)
