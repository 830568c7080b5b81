package app.display;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the AmountFormatter the payment graph gives its view models, a new one on each get().
 */
public final class AmountFormatter_Factory implements Factory<AmountFormatter> {
    private final Provider contextProvider;

    public AmountFormatter_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AmountFormatter get() {
        return newInstance((android.content.Context) contextProvider.get());
    }

    public static AmountFormatter_Factory create(Provider contextProvider) {
        return new AmountFormatter_Factory(contextProvider);
    }

    public static AmountFormatter newInstance(android.content.Context context) {
        return new AmountFormatter(context);
    }
}
