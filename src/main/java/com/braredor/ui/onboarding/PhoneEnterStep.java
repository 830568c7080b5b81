package com.braredor.ui.onboarding;

/**
 * Stateless singleton with a private constructor; toString gives a fixed label.
 */
public final class PhoneEnterStep extends OnboardingPage {
    public static final PhoneEnterStep INSTANCE = new PhoneEnterStep();

    private PhoneEnterStep() {
        super(null);
    }

    @Override
    public String toString() {
        return "PhoneEnter";
    }
}
