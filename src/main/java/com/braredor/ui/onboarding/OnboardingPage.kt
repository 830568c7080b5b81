/*
 * Sealed root type for the onboarding steps that the pager adapter turns into fragments.
 */
package com.braredor.ui.onboarding

sealed class OnboardingPage
