package analytics;

import dagger.internal.Factory;

/**
 * Builds the view model for the view model map of PaymentComponent, a new one on each get().
 */
public final class AnalyticsViewModel_Factory implements Factory<AnalyticsViewModel> {
    @Override
    public AnalyticsViewModel get() {
        return newInstance();
    }

    public static AnalyticsViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AnalyticsViewModel newInstance() {
        return new AnalyticsViewModel();
    }

    private static final class InstanceHolder {
        static final AnalyticsViewModel_Factory INSTANCE = new AnalyticsViewModel_Factory();
    }
}
