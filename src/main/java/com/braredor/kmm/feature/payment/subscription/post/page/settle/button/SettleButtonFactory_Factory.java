package com.braredor.kmm.feature.payment.subscription.post.page.settle.button;

import dagger.internal.Factory;

/**
 * Builds the SettleButtonFactory of the payment graph (it has no abstract member), a new one on each get().
 */
public final class SettleButtonFactory_Factory implements Factory<SettleButtonFactory> {
    @Override
    public SettleButtonFactory get() {
        return newInstance();
    }

    public static SettleButtonFactory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SettleButtonFactory newInstance() {
        return new SettleButtonFactory() {};
    }

    private static final class InstanceHolder {
        static final SettleButtonFactory_Factory INSTANCE = new SettleButtonFactory_Factory();
    }
}
