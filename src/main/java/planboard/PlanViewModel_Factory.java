package planboard;

import dagger.internal.Factory;

/**
 * Builds the view model for the view model map of PaymentComponent, a new one on each get().
 */
public final class PlanViewModel_Factory implements Factory<PlanViewModel> {
    @Override
    public PlanViewModel get() {
        return newInstance();
    }

    public static PlanViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PlanViewModel newInstance() {
        return new PlanViewModel();
    }

    private static final class InstanceHolder {
        static final PlanViewModel_Factory INSTANCE = new PlanViewModel_Factory();
    }
}
