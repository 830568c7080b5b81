package com.braredor.manager.analytics.tracker.page

import analytics.PaymentAnalyticsScreen
import com.braredor.manager.analytics.tracker.AnalyticsTrackers

/** The legacy payment page's screen. */
class PaymentAnalyticsTracker : AnalyticsTrackers.ScreenTracker(PaymentAnalyticsScreen.PaymentSybebexScreen)
