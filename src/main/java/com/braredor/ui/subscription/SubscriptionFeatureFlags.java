/*
 * Exposes one private static flag, read-only here, starting at false.
 */
package com.braredor.ui.subscription;

public abstract class SubscriptionFeatureFlags {
    private static boolean enabled;

    public static final boolean getEnabled() {
        return enabled;
    }
}
