/*
 * Lists onboarding steps as singleton event hits. The base class fixes the event hit type and a
 * null user, and takes metadata through its constructor. Every object shown passes only a name, so
 * its metadata stays at the null default. Names are flat underscore strings, unlike the dotted
 * screen names in the sibling classes.
 */
package analytics

import analytics.Analytics.AnalyticsHitType
import analytics.Analytics.AnalyticsHitType.EventHitType
import analytics.Analytics.AnalyticsUser

/**
 * metadata defaults to null; a subtype that passes a map would expose it through the Analytics
 * interface and in toString.
 */
sealed class ProfileAnalyticsEvent(override val name: String,
                                   override val metadata: Map<String, Any>? = null
                                  ) : Analytics {

    /**
     * Start and success events are paired for basic and details. The social group below has starts
     * only for facebook and sms, but successes also for apple.
     */
    object OnboardingBasicStartEvent : ProfileAnalyticsEvent("onboarding_basic_start")
    object OnboardingBasicSuccessEvent : ProfileAnalyticsEvent("onboarding_basic_success")

    object OnboardingSocialStartFacebookEvent : ProfileAnalyticsEvent("onboarding_social_start_facebook")
    object OnboardingSocialStartSmsEvent : ProfileAnalyticsEvent("onboarding_social_start_sms")
    object OnboardingSocialSuccessAppleEvent : ProfileAnalyticsEvent("onboarding_social_success_apple")
    object OnboardingSocialSuccessFacebookEvent : ProfileAnalyticsEvent("onboarding_social_success_facebook")
    object OnboardingSocialSuccessSmsEvent : ProfileAnalyticsEvent("onboarding_social_success_sms")

    object OnboardingDetailsStartEvent : ProfileAnalyticsEvent("onboarding_details_start")
    object OnboardingDetailsSuccessEvent : ProfileAnalyticsEvent("onboarding_details_success")

    object OnboardingSmsValidCodeNumberEvent : ProfileAnalyticsEvent("onboarding_sms_valid_code_number")
    object OnboardingSmsValidPhoneNumberEvent : ProfileAnalyticsEvent("onboarding_sms_valid_phone_number")

    object OnboardingFormBsFinishedEvent : ProfileAnalyticsEvent("onboarding_form_bs_finished")
    object OnboardingFormPaFinishedEvent : ProfileAnalyticsEvent("onboarding_form_pa_finished")

    /**
     * Role events split on bs and pa, with one shared success event.
     */
    object OnboardingRoleBsEvent : ProfileAnalyticsEvent("onboarding_role_bs")
    object OnboardingRolePaEvent : ProfileAnalyticsEvent("onboarding_role_pa")
    object OnboardingRoleSuccessEvent : ProfileAnalyticsEvent("onboarding_role_success")

    /**
     * Scan events cross bs and pa with back, shared, skip and submit endings, giving eight
     * finished events, plus three that are not tied to either.
     */
    object OnboardingScanAskGodparentsEvent : ProfileAnalyticsEvent("onboarding_scan_ask_godparents")
    object OnboardingScanBsFinishedBackEvent : ProfileAnalyticsEvent("onboarding_scan_bs_finished_back")
    object OnboardingScanBsFinishedSharedEvent : ProfileAnalyticsEvent("onboarding_scan_bs_finished_shared")
    object OnboardingScanBsFinishedSkipEvent : ProfileAnalyticsEvent("onboarding_scan_bs_finished_skip")
    object OnboardingScanBsFinishedSubmitEvent : ProfileAnalyticsEvent("onboarding_scan_bs_finished_submit")
    object OnboardingScanPaFinishedBackEvent : ProfileAnalyticsEvent("onboarding_scan_pa_finished_back")
    object OnboardingScanPaFinishedSharedEvent : ProfileAnalyticsEvent("onboarding_scan_pa_finished_shared")
    object OnboardingScanPaFinishedSkipEvent : ProfileAnalyticsEvent("onboarding_scan_pa_finished_skip")
    object OnboardingScanPaFinishedSubmitEvent : ProfileAnalyticsEvent("onboarding_scan_pa_finished_submit")
    object OnboardingScanPermissionEvent : ProfileAnalyticsEvent("onboarding_scan_permission")
    object OnboardingScanShareInviteEvent : ProfileAnalyticsEvent("onboarding_scan_share_invite")

    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.EventHitType
    override val user: Analytics.AnalyticsUser? = null

    /**
     * For OnboardingRoleBsEvent this prints name='onboarding_role_bs' and metadata=null.
     */
    override fun toString(): String =
        "ProfileAnalytics.Event(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    companion object
}
