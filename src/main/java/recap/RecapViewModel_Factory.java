package recap;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the view model for the view model map of PaymentComponent, a new one on each get().
 */
public final class RecapViewModel_Factory implements Factory<RecapViewModel> {
    private final Provider intervalFactoryProvider;
    private final Provider synthesisFactoryProvider;
    private final Provider conditionFactoryProvider;

    public RecapViewModel_Factory(Provider intervalFactoryProvider, Provider synthesisFactoryProvider, Provider conditionFactoryProvider) {
        this.intervalFactoryProvider = intervalFactoryProvider;
        this.synthesisFactoryProvider = synthesisFactoryProvider;
        this.conditionFactoryProvider = conditionFactoryProvider;
    }

    @Override
    public RecapViewModel get() {
        return newInstance((ui.interval.IntervalTextBuilder) intervalFactoryProvider.get(), (io.SummaryFormatterBase) synthesisFactoryProvider.get(), (subscription.recap.SubscriptionRecapConditionProvider) conditionFactoryProvider.get());
    }

    public static RecapViewModel_Factory create(Provider intervalFactoryProvider, Provider synthesisFactoryProvider, Provider conditionFactoryProvider) {
        return new RecapViewModel_Factory(intervalFactoryProvider, synthesisFactoryProvider, conditionFactoryProvider);
    }

    public static RecapViewModel newInstance(ui.interval.IntervalTextBuilder intervalFactory, io.SummaryFormatterBase synthesisFactory, subscription.recap.SubscriptionRecapConditionProvider conditionFactory) {
        return new RecapViewModel(intervalFactory, synthesisFactory, conditionFactory);
    }
}
