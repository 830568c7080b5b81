package exit;

import dagger.internal.Factory;

/**
 * Builds the view model for the view model map of PaymentComponent, a new one on each get().
 */
public final class ExitViewModel_Factory implements Factory<ExitViewModel> {
    @Override
    public ExitViewModel get() {
        return newInstance();
    }

    public static ExitViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ExitViewModel newInstance() {
        return new ExitViewModel();
    }

    private static final class InstanceHolder {
        static final ExitViewModel_Factory INSTANCE = new ExitViewModel_Factory();
    }
}
