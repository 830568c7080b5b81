package stripe;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Gives what StripeModule.provideManager builds, a new one on each get().
 */
public final class StripeClientFactory implements Factory<com.braredor.manager.BankAccountValidator> {
    private final StripeModule module;
    private final Provider contextProvider;

    public StripeClientFactory(StripeModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public com.braredor.manager.BankAccountValidator get() {
        return provideManager(module, (android.content.Context) contextProvider.get());
    }

    public static StripeClientFactory create(StripeModule module, Provider contextProvider) {
        return new StripeClientFactory(module, contextProvider);
    }

    public static com.braredor.manager.BankAccountValidator provideManager(StripeModule instance, android.content.Context context) {
        return instance.provideManager(context);
    }
}
