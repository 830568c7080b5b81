package com.braredor.kmm.feature.payment.subscription.post.page.plan.page;

import dagger.internal.Factory;

/**
 * Builds the SubscriptionPlanPageFactory of the payment graph (it has no abstract member), a new one on each get().
 */
public final class SubscriptionPlanPageFactory_Factory implements Factory<SubscriptionPlanPageFactory> {
    @Override
    public SubscriptionPlanPageFactory get() {
        return newInstance();
    }

    public static SubscriptionPlanPageFactory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SubscriptionPlanPageFactory newInstance() {
        return new SubscriptionPlanPageFactory() {};
    }

    private static final class InstanceHolder {
        static final SubscriptionPlanPageFactory_Factory INSTANCE = new SubscriptionPlanPageFactory_Factory();
    }
}
