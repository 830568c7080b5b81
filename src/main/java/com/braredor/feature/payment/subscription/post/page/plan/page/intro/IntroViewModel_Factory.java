package com.braredor.feature.payment.subscription.post.page.plan.page.intro;

import dagger.internal.Factory;

/**
 * Builds the view model for the view model map of PaymentComponent, a new one on each get().
 */
public final class IntroViewModel_Factory implements Factory<IntroViewModel> {
    @Override
    public IntroViewModel get() {
        return newInstance();
    }

    public static IntroViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static IntroViewModel newInstance() {
        return new IntroViewModel();
    }

    private static final class InstanceHolder {
        static final IntroViewModel_Factory INSTANCE = new IntroViewModel_Factory();
    }
}
