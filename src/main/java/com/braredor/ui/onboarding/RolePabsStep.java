package com.braredor.ui.onboarding;

/**
 * Stateless singleton with a private constructor; toString gives a fixed label.
 */
public final class RolePabsStep extends OnboardingPage {
    public static final RolePabsStep INSTANCE = new RolePabsStep();

    private RolePabsStep() {
        super(null);
    }

    @Override
    public String toString() {
        return "RolePABS";
    }
}
