package flags;

import app.di12.FeatureFlags;
import dagger.internal.Factory;

/**
 * Gives the feature flag the payment graph's current credit card field reads, asked again on each
 * get().
 */
public final class FeatureFlagFactory implements Factory<Boolean> {
    private final FeatureFlags featureFlags;

    public FeatureFlagFactory(FeatureFlags featureFlags) {
        this.featureFlags = featureFlags;
    }

    @Override
    public Boolean get() {
        return featureFlag(featureFlags);
    }

    public static FeatureFlagFactory create(FeatureFlags featureFlags) {
        return new FeatureFlagFactory(featureFlags);
    }

    public static boolean featureFlag(FeatureFlags instance) {
        return instance.isFeatureEnabled();
    }
}
