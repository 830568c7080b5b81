package com.braredor.ui.onboarding;

/**
 * Stateless singleton with a private constructor; toString gives a fixed label.
 */
public final class HomePabsStep extends OnboardingPage {
    public static final HomePabsStep INSTANCE = new HomePabsStep();

    private HomePabsStep() {
        super(null);
    }

    @Override
    public String toString() {
        return "HomePABS";
    }
}
