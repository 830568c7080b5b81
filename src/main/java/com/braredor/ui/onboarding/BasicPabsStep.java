package com.braredor.ui.onboarding;

/**
 * Stateless singleton with a private constructor; toString gives a fixed label.
 */
public final class BasicPabsStep extends OnboardingPage {
    public static final BasicPabsStep INSTANCE = new BasicPabsStep();

    private BasicPabsStep() {
        super(null);
    }

    @Override
    public String toString() {
        return "BasicPABS";
    }
}
