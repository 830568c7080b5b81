package com.braredor.ui.onboarding

/**
 * Stateless singleton; toString gives a fixed label.
 */
object HomePabsStep : OnboardingPage() {
    override fun toString(): String = "HomePABS"
}
