package subscriptionpage;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the view model for the view model map of PaymentComponent, a new one on each get().
 */
public final class SubscriptionPostPageViewModel_Factory implements Factory<SubscriptionPostPageViewModel> {
    private final Provider hasLarmichettePreferenceProvider;
    private final Provider pageFactoryProvider;

    public SubscriptionPostPageViewModel_Factory(Provider hasLarmichettePreferenceProvider, Provider pageFactoryProvider) {
        this.hasLarmichettePreferenceProvider = hasLarmichettePreferenceProvider;
        this.pageFactoryProvider = pageFactoryProvider;
    }

    @Override
    public SubscriptionPostPageViewModel get() {
        return newInstance((store.PostPageController<Boolean>) hasLarmichettePreferenceProvider.get(), (com.braredor.kmm.feature.payment.subscription.post.page.PostPageNavigator) pageFactoryProvider.get());
    }

    public static SubscriptionPostPageViewModel_Factory create(Provider hasLarmichettePreferenceProvider, Provider pageFactoryProvider) {
        return new SubscriptionPostPageViewModel_Factory(hasLarmichettePreferenceProvider, pageFactoryProvider);
    }

    public static SubscriptionPostPageViewModel newInstance(store.PostPageController<Boolean> hasLarmichettePreference, com.braredor.kmm.feature.payment.subscription.post.page.PostPageNavigator pageFactory) {
        return new SubscriptionPostPageViewModel(hasLarmichettePreference, pageFactory);
    }
}
