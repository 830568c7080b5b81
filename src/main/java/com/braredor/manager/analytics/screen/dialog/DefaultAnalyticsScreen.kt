package com.braredor.manager.analytics.screen.dialog

import analytics.Analytics

/** The discounts dialog's screen. */
class DefaultAnalyticsScreen : Analytics {
    override val name: String = "payment.dialog_discounts"
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.ScreenHitType
    override val metadata: Map<String, Any>? = null
    override val user: Analytics.AnalyticsUser? = null
}
