package com.braredor.ui.onboarding;

/**
 * Stateless singleton with a private constructor; toString gives a fixed label.
 */
public final class SocialPabsStep extends OnboardingPage {
    public static final SocialPabsStep INSTANCE = new SocialPabsStep();

    private SocialPabsStep() {
        super(null);
    }

    @Override
    public String toString() {
        return "SocialPABS";
    }
}
