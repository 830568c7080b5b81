package com.braredor.ui.onboarding;

/**
 * Stateless singleton with a private constructor; toString gives a fixed label.
 */
public final class DetailsStep extends OnboardingPage {
    public static final DetailsStep INSTANCE = new DetailsStep();

    private DetailsStep() {
        super(null);
    }

    @Override
    public String toString() {
        return "DetailsBS";
    }
}
