package tracking

import analytics.Analytics
import analytics.ProfileAnalyticsEvent
import analytics.ProfileScreen

/** The onboarding basic step's events: its continue tap and a continue that passes every check. */
object Events {
    val ContinueClick: Analytics = ProfileAnalyticsEvent.OnboardingBasicStartEvent
    val ContinueSuccess: Analytics = ProfileAnalyticsEvent.OnboardingBasicSuccessEvent
}

object Screens {
    val ProfileBasic: Analytics = ProfileScreen.PostBasicScreen
}
