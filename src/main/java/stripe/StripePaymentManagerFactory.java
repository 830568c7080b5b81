package stripe;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Gives what StripeModule.provideStripeClient builds, a new one on each get().
 */
public final class StripePaymentManagerFactory implements Factory<com.braredor.manager.StripePaymentManager> {
    private final StripeModule module;
    private final Provider contextProvider;
    private final Provider remoteConfigProvider;
    private final Provider paymentIntentRepositoryProvider;

    public StripePaymentManagerFactory(StripeModule module, Provider contextProvider, Provider remoteConfigProvider, Provider paymentIntentRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.paymentIntentRepositoryProvider = paymentIntentRepositoryProvider;
    }

    @Override
    public com.braredor.manager.StripePaymentManager get() {
        return provideStripeClient(module, (android.content.Context) contextProvider.get(), (com.braredor.kmm.client.remote.RemoteConfigClient) remoteConfigProvider.get(), (app.payment.repository.PaymentIntentRepository2) paymentIntentRepositoryProvider.get());
    }

    public static StripePaymentManagerFactory create(StripeModule module, Provider contextProvider, Provider remoteConfigProvider, Provider paymentIntentRepositoryProvider) {
        return new StripePaymentManagerFactory(module, contextProvider, remoteConfigProvider, paymentIntentRepositoryProvider);
    }

    public static com.braredor.manager.StripePaymentManager provideStripeClient(StripeModule instance, android.content.Context context, com.braredor.kmm.client.remote.RemoteConfigClient remoteConfig, app.payment.repository.PaymentIntentRepository2 paymentIntentRepository) {
        return instance.provideStripeClient(context, remoteConfig, paymentIntentRepository);
    }
}
