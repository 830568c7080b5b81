package com.braredor.ui.onboarding

/**
 * Stateless singleton; toString gives a fixed label.
 */
object BasicPabsStep : OnboardingPage() {
    override fun toString(): String = "BasicPABS"
}
