package com.braredor.ui.onboarding

/**
 * Stateless singleton; toString gives a fixed label.
 */
object NetworkPabsStep : OnboardingPage() {
    override fun toString(): String = "NetworkPABS"
}
