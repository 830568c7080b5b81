package com.braredor.ui.onboarding

/**
 * Stateless singleton; toString gives a fixed label.
 */
object DetailsStep : OnboardingPage() {
    override fun toString(): String = "DetailsBS"
}
