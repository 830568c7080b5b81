package com.braredor.manager.analytics.event

import analytics.Analytics

/**
 * The screens of the duplicate account dialog, one per sign-in that failed because the account
 * exists already. Hit type, metadata and user are the same for all of them.
 */
sealed class DuplicateUserAnalyticsEvent(override val name: String) : Analytics {

    class FacebookFailureEvent : DuplicateUserAnalyticsEvent("profile.dialog_duplicate_user_facebook")
    class SmsFailureEvent : DuplicateUserAnalyticsEvent("profile.dialog_duplicate_user_sms")

    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.ScreenHitType
    override val metadata: Map<String, Any>? = null
    override val user: Analytics.AnalyticsUser? = null

    override fun toString(): String = "DuplicateUserAnalyticsEvent(name='$name')"
}
