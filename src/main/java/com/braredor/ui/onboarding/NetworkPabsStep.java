package com.braredor.ui.onboarding;

/**
 * Stateless singleton with a private constructor; toString gives a fixed label.
 */
public final class NetworkPabsStep extends OnboardingPage {
    public static final NetworkPabsStep INSTANCE = new NetworkPabsStep();

    private NetworkPabsStep() {
        super(null);
    }

    @Override
    public String toString() {
        return "NetworkPABS";
    }
}
