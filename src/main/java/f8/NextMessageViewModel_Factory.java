package f8;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the view model for the view model map of PaymentComponent, a new one on each get().
 */
public final class NextMessageViewModel_Factory implements Factory<NextMessageViewModel> {
    private final Provider nextFactoryProvider;

    public NextMessageViewModel_Factory(Provider nextFactoryProvider) {
        this.nextFactoryProvider = nextFactoryProvider;
    }

    @Override
    public NextMessageViewModel get() {
        return newInstance((com.braredor.kmm.feature.payment.subscription.post.page.message.next.MessageSource) nextFactoryProvider.get());
    }

    public static NextMessageViewModel_Factory create(Provider nextFactoryProvider) {
        return new NextMessageViewModel_Factory(nextFactoryProvider);
    }

    public static NextMessageViewModel newInstance(com.braredor.kmm.feature.payment.subscription.post.page.message.next.MessageSource nextFactory) {
        return new NextMessageViewModel(nextFactory);
    }
}
