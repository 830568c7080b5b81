package panelloading;

import dagger.internal.Factory;

/**
 * Builds the AddonProvider of the payment graph (it has no abstract member), a new one on each get().
 */
public final class AddonProvider_Factory implements Factory<AddonProvider> {
    @Override
    public AddonProvider get() {
        return newInstance();
    }

    public static AddonProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AddonProvider newInstance() {
        return new AddonProvider() {};
    }

    private static final class InstanceHolder {
        static final AddonProvider_Factory INSTANCE = new AddonProvider_Factory();
    }
}
