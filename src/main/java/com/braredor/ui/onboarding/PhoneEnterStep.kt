package com.braredor.ui.onboarding

/**
 * Stateless singleton; toString gives a fixed label.
 */
object PhoneEnterStep : OnboardingPage() {
    override fun toString(): String = "PhoneEnter"
}
