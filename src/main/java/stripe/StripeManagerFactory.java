package stripe;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Gives what StripeModule.provideStripeApi builds, a new one on each get().
 */
public final class StripeManagerFactory implements Factory<payment.PaymentClient> {
    private final StripeModule module;
    private final Provider stripeClientProvider;

    public StripeManagerFactory(StripeModule module, Provider stripeClientProvider) {
        this.module = module;
        this.stripeClientProvider = stripeClientProvider;
    }

    @Override
    public payment.PaymentClient get() {
        return provideStripeApi(module, (com.braredor.manager.StripePaymentManager) stripeClientProvider.get());
    }

    public static StripeManagerFactory create(StripeModule module, Provider stripeClientProvider) {
        return new StripeManagerFactory(module, stripeClientProvider);
    }

    public static payment.PaymentClient provideStripeApi(StripeModule instance, com.braredor.manager.StripePaymentManager stripeClient) {
        return instance.provideStripeApi(stripeClient);
    }
}
