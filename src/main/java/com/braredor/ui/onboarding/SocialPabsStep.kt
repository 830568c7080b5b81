package com.braredor.ui.onboarding

/**
 * Stateless singleton; toString gives a fixed label.
 */
object SocialPabsStep : OnboardingPage() {
    override fun toString(): String = "SocialPABS"
}
