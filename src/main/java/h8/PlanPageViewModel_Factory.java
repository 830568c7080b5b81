package h8;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the view model for the view model map of PaymentComponent, a new one on each get().
 */
public final class PlanPageViewModel_Factory implements Factory<PlanPageViewModel> {
    private final Provider pageFactoryProvider;

    public PlanPageViewModel_Factory(Provider pageFactoryProvider) {
        this.pageFactoryProvider = pageFactoryProvider;
    }

    @Override
    public PlanPageViewModel get() {
        return newInstance((com.braredor.kmm.feature.payment.subscription.post.page.plan.page.SubscriptionPlanPageFactory) pageFactoryProvider.get());
    }

    public static PlanPageViewModel_Factory create(Provider pageFactoryProvider) {
        return new PlanPageViewModel_Factory(pageFactoryProvider);
    }

    public static PlanPageViewModel newInstance(com.braredor.kmm.feature.payment.subscription.post.page.plan.page.SubscriptionPlanPageFactory pageFactory) {
        return new PlanPageViewModel(pageFactory);
    }
}
