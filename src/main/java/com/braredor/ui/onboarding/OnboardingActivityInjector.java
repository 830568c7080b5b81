package com.braredor.ui.onboarding;

import androidx.lifecycle.l1_2;

import com.braredor.manager.LoginLauncher;
import com.braredor.manager.analytics.AnalyticsTracker;

import app.navigation.ViewLifecycleListener;

import v80.b_2;

/**
 * Each method sets one field on its own, so call order does not matter.
 */
public abstract class OnboardingActivityInjector implements b_2 {
    public static void injectLifecycleListener(OnboardingActivity onboardingActivity, ViewLifecycleListener viewLifecycleListener) {
        onboardingActivity.lifecycleListener = viewLifecycleListener;
    }

    public static void injectAnalyticsTracker(OnboardingActivity onboardingActivity, AnalyticsTracker analyticsTracker) {
        onboardingActivity.analyticsTracker = analyticsTracker;
    }

    public static void injectLoginLauncher(OnboardingActivity onboardingActivity, LoginLauncher loginLauncher) {
        onboardingActivity.loginLauncher = loginLauncher;
    }

    /**
     * Replaces the factory field; null is stored without any check.
     */
    public static void injectViewModelFactory(OnboardingActivity onboardingActivity, l1_2.b_2 factory) {
        onboardingActivity.viewModelFactory = factory;
    }
}
