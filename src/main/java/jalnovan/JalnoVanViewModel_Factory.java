package jalnovan;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the view model for the view model map of PaymentComponent, a new one on each get().
 */
public final class JalnoVanViewModel_Factory implements Factory<JalnoVanViewModel> {
    private final Provider topbarFactoryProvider;

    public JalnoVanViewModel_Factory(Provider topbarFactoryProvider) {
        this.topbarFactoryProvider = topbarFactoryProvider;
    }

    @Override
    public JalnoVanViewModel get() {
        return newInstance((com.braredor.kmm.feature.payment.subscription.post.topbar.TopbarMapper) topbarFactoryProvider.get());
    }

    public static JalnoVanViewModel_Factory create(Provider topbarFactoryProvider) {
        return new JalnoVanViewModel_Factory(topbarFactoryProvider);
    }

    public static JalnoVanViewModel newInstance(com.braredor.kmm.feature.payment.subscription.post.topbar.TopbarMapper topbarFactory) {
        return new JalnoVanViewModel(topbarFactory);
    }
}
