package board;

import dagger.internal.Factory;

/**
 * Builds the view model for the view model map of PaymentComponent, a new one on each get().
 */
public final class SettleBoardViewModel_Factory implements Factory<SettleBoardViewModel> {
    @Override
    public SettleBoardViewModel get() {
        return newInstance();
    }

    public static SettleBoardViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SettleBoardViewModel newInstance() {
        return new SettleBoardViewModel();
    }

    private static final class InstanceHolder {
        static final SettleBoardViewModel_Factory INSTANCE = new SettleBoardViewModel_Factory();
    }
}
