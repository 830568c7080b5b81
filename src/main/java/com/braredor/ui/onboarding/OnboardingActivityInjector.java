/*
 * Sets four dependencies of an OnboardingActivity, each through its own static method that writes
 * one field. The navigation listener goes into coordinator, the analytics tracker into
 * mAnalyticsClient, the login launcher into mSocialNetwork and the view-model factory into
 * mViewModelFactory. The methods share no state, so they can be called in any order.
 */
package com.braredor.ui.onboarding;

import androidx.lifecycle.ViewModelProvider;

import com.braredor.manager.LoginLauncher;
import com.braredor.manager.analytics.AnalyticsTracker;

import app.navigation.ViewLifecycleListener;

import dagger.MembersInjector;

public abstract class OnboardingActivityInjector implements MembersInjector {
    public static void injectViewLifecycleListener(OnboardingActivity onboardingActivity, ViewLifecycleListener viewLifecycleListener) {
        onboardingActivity.coordinator = viewLifecycleListener;
    }

    public static void injectAnalyticsTracker(OnboardingActivity onboardingActivity, AnalyticsTracker analyticsTracker) {
        onboardingActivity.mAnalyticsClient = analyticsTracker;
    }

    public static void injectLoginLauncher(OnboardingActivity onboardingActivity, LoginLauncher loginLauncher) {
        onboardingActivity.mSocialNetwork = loginLauncher;
    }

    public static void injectViewModelFactory(OnboardingActivity onboardingActivity, ViewModelProvider.Factory factory) {
        onboardingActivity.mViewModelFactory = factory;
    }
}
