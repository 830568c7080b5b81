package com.braredor.manager.analytics.tracking

import analytics.Analytics
import analytics.SubscriptionAnalytics

/** The legacy subscription info screen's screen reports. */
object ScreenTracker {
    /** The unsubscription of the given subscription. */
    fun Cancelled(subscriptionId: Int): Analytics = SubscriptionAnalytics.SubscriptionInfoUnsubscriptionScreen
}
