package com.braredor.manager.analytics.event

import analytics.Analytics
import analytics.TrustAnalytics

/**
 * The trust screens under the call forms the legacy trust dialogs use.
 */
object AnalyticsEvents {
    fun TrustExplanation(): Analytics = TrustAnalytics.TrustDialogInfoScreen

    fun TrustList(): Analytics = TrustAnalytics.TrustBadgeListScreen
}
