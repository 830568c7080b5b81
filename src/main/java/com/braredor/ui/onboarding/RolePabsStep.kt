package com.braredor.ui.onboarding

/**
 * Stateless singleton; toString gives a fixed label.
 */
object RolePabsStep : OnboardingPage() {
    override fun toString(): String = "RolePABS"
}
